// Stands in for the app's backend (test code): one parsed HTTP request as the stand-in server sees it.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Query parameters (the app sends all of them in the query string, also for POST), path variables of
 * the matched route ({name} segments), headers, the raw body, url-encoded form fields and multipart parts.
 */
public final class Request {
    private final String method;
    private final String path;
    private final String rawQuery;
    private final Map<String, String> query;
    private final Map<String, List<String>> headers;
    private final byte[] body;
    private final String baseUrl;
    private Map<String, String> pathVars = Collections.emptyMap();
    private Map<String, String> form;
    private List<Multipart.Part> parts;

    Request(HttpExchange ex, String baseUrl) throws IOException {
        this.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        java.net.URI uri = ex.getRequestURI();
        // "//mobile/..." (a double slash as one of the app's URLs has it) is parsed as an authority
        this.path = normalize(uri.getScheme() == null && uri.getRawAuthority() != null
                ? "/" + uri.getRawAuthority() + uri.getRawPath() : uri.getRawPath());
        this.rawQuery = ex.getRequestURI().getRawQuery();
        this.query = parseUrlEncoded(rawQuery);
        this.headers = ex.getRequestHeaders();
        this.body = readAll(ex.getRequestBody());
        this.baseUrl = baseUrl;
    }

    /** Collapses repeated slashes ("//mobile/..." as one absolute URL in the app is written) and decodes. */
    static String normalize(String rawPath) {
        String p = decode(rawPath == null ? "/" : rawPath).replaceAll("/{2,}", "/");
        if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.isEmpty() ? "/" : p;
    }

    public String method() { return method; }
    public String path() { return path; }
    /** The server's own base URL (http://127.0.0.1:port), for the absolute links replies carry. */
    public String baseUrl() { return baseUrl; }
    /** baseUrl + path when path is relative ("/img/x.png"); absolute or empty values stay as they are. */
    public String absolute(String relative) {
        if (relative == null || relative.isEmpty() || relative.matches("^[a-zA-Z][a-zA-Z0-9+.-]*:.*")) return relative == null ? "" : relative;
        return baseUrl + (relative.startsWith("/") ? "" : "/") + relative;
    }

    /** A query parameter, or null when it was not sent (Retrofit omits null values). */
    public String param(String name) { return query.get(name); }
    public String param(String name, String fallback) {
        String v = query.get(name);
        return v == null || v.isEmpty() ? fallback : v;
    }
    public double doubleParam(String name, double fallback) {
        try { return Double.parseDouble(query.get(name).trim()); } catch (Exception e) { return fallback; }
    }
    public int intParam(String name, int fallback) {
        try { return Integer.parseInt(query.get(name).trim()); } catch (Exception e) { return fallback; }
    }
    public Map<String, String> params() { return Collections.unmodifiableMap(query); }
    public String rawQuery() { return rawQuery == null ? "" : rawQuery; }

    /** Value of a {name} segment of the matched route pattern. */
    public String pathVar(String name) { return pathVars.get(name); }
    public int intPathVar(String name, int fallback) {
        try { return Integer.parseInt(pathVars.get(name).trim()); } catch (Exception e) { return fallback; }
    }
    void setPathVars(Map<String, String> vars) { this.pathVars = vars; }

    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
        }
        return null;
    }
    /** A cookie the client sent, or null. */
    public String cookie(String name) {
        String all = header("Cookie");
        if (all == null) return null;
        for (String c : all.split(";")) {
            int i = c.indexOf('=');
            if (i > 0 && c.substring(0, i).trim().equals(name)) return c.substring(i + 1).trim();
        }
        return null;
    }
    public String contentType() { String t = header("Content-Type"); return t == null ? "" : t; }
    public String bodyText() { return new String(body, StandardCharsets.UTF_8); }

    /** Fields of an application/x-www-form-urlencoded body (the translation call). */
    public Map<String, String> form() {
        if (form == null) {
            form = contentType().toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")
                    ? parseUrlEncoded(bodyText()) : Collections.<String, String>emptyMap();
        }
        return form;
    }

    /** Parts of a multipart/form-data body (uploads); empty for other bodies. */
    public List<Multipart.Part> parts() {
        if (parts == null) parts = Multipart.parse(contentType(), body);
        return parts;
    }
    /** The first part of that name, or null. */
    public Multipart.Part part(String name) {
        for (Multipart.Part p : parts()) if (p.name.equals(name)) return p;
        return null;
    }
    /** The text of the first part of that name, "" when there is none. */
    public String partText(String name) {
        Multipart.Part p = part(name);
        return p == null ? "" : p.text();
    }

    /** UI language as the code the API uses: 01 simp, 02 orig, 03 Korean, 04 English, 05 Japanese, 06 Malay. */
    public String lang(String... paramNames) {
        for (String n : paramNames) {
            String v = param(n);
            if (v != null && !v.isEmpty()) return Store.langCode(v);
        }
        return "04";
    }

    static Map<String, String> parseUrlEncoded(String s) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = decode(i < 0 ? pair : pair.substring(0, i));
            String v = i < 0 ? "" : decode(pair.substring(i + 1));
            if (!m.containsKey(k)) m.put(k, v);
        }
        return m;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }
}
