// Stands in for the app's backend (test code): dispatches requests of the stand-in server by path.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Routes are path patterns with {name} segments ("/v4/api/banner/{type}"), for one HTTP method or any.
 * A literal segment beats a {name} segment, a method-specific route beats an any-method one. The app
 * rewrites every host to this server, so only the path counts. POST /v4/OpenApi is multiplexed by its
 * "method" query parameter ({@link #openApi}). Anything unmatched is answered 404 and logged to stderr.
 */
public final class Router {

    /** A route's work: read the request, use the store, build the reply. */
    public interface Handler {
        Reply handle(Request req) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = split(pattern);
            this.handler = handler;
        }

        /** Path variables when the path matches, else null. */
        Map<String, String> match(String[] path) {
            if (path.length != segments.length) return null;
            Map<String, String> vars = new HashMap<String, String>();
            for (int i = 0; i < path.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) vars.put(s.substring(1, s.length() - 1), path[i]);
                else if (!s.equals(path[i])) return null;
            }
            return vars;
        }

        /** Higher is more specific: literal segments first, then a fixed method. */
        int rank() {
            int r = 0;
            for (String s : segments) r = r * 2 + (s.startsWith("{") ? 0 : 1);
            return r * 2 + (method == null ? 0 : 1);
        }
    }

    public static final String OPEN_API_PATH = "/v4/OpenApi";

    private final List<Route> routes = Collections.synchronizedList(new ArrayList<Route>());
    private final Map<String, Handler> openApi = new ConcurrentHashMap<String, Handler>();

    Router() {
        any(OPEN_API_PATH, new Handler() {
            @Override
            public Reply handle(Request req) throws Exception {
                String method = req.param("method", "");
                Handler h = openApi.get(method);
                if (h == null) return notFound(req, "OpenApi method=" + method);
                return h.handle(req);
            }
        });
    }

    public Router get(String pattern, Handler h) { return add("GET", pattern, h); }
    public Router post(String pattern, Handler h) { return add("POST", pattern, h); }
    public Router any(String pattern, Handler h) { return add(null, pattern, h); }

    /** A value of the "method" parameter of /v4/OpenApi (SYS_NOTI, MAIN_COMM_LIST, ...). */
    public Router openApi(String method, Handler h) {
        if (openApi.put(method, h) != null) throw new IllegalStateException("OpenApi method twice: " + method);
        return this;
    }

    private Router add(String method, String pattern, Handler h) {
        Route r = new Route(method, pattern, h);
        synchronized (routes) {
            for (Route o : routes) {
                if (java.util.Arrays.equals(o.segments, r.segments) && (o.method == null ? r.method == null : o.method.equals(r.method)))
                    throw new IllegalStateException("Route twice: " + method + " " + pattern);
            }
            routes.add(r);
        }
        return this;
    }

    Reply dispatch(Request req) throws Exception {
        String[] path = split(req.path());
        Route best = null;
        Map<String, String> bestVars = null;
        synchronized (routes) {
            for (Route r : routes) {
                if (r.method != null && !r.method.equals(req.method())) continue;
                Map<String, String> vars = r.match(path);
                if (vars != null && (best == null || r.rank() > best.rank())) {
                    best = r;
                    bestVars = vars;
                }
            }
        }
        if (best == null) return notFound(req, "route");
        req.setPathVars(bestVars);
        return best.handler.handle(req);
    }

    static Reply notFound(Request req, String what) {
        System.err.println("[stub-server] 404 (no " + what + "): " + req.method() + " " + req.path()
                + (req.rawQuery().isEmpty() ? "" : "?" + req.rawQuery()));
        return Envelope.json(404, "No stand-in route for " + req.method() + " " + req.path(), null).withStatus(404);
    }

    private static String[] split(String path) {
        String p = Request.normalize(path);
        return p.equals("/") ? new String[0] : p.substring(1).split("/");
    }
}
