// Stands in for the app's backend, which cannot be had: a small server on the loopback interface.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Pattern;

/**
 * The stand-in server. One loopback port (127.0.0.1, chosen free) carries both HTTP and the chat
 * WebSocket (path /wsv3): a small front reads each new connection's request head and hands the
 * connection to the JDK HttpServer, or to the Java-WebSocket server when it asks for an upgrade. So the
 * app reaches everything through the one base URL (system property subway.server).
 *
 * <pre>
 *   StubServer server = new StubServer().start();
 *   System.setProperty(StubServer.PROPERTY, server.getBaseUrl());
 *   ... server.store() to see what the app sent ...
 *   server.stop();
 * </pre>
 */
public final class StubServer {

    /** The system property the app's RetrofitClient reads its server address from. */
    public static final String PROPERTY = "subway.server";

    /** The feature classes whose routes are served. Add a new one here. */
    static final Feature[] FEATURES = {
            new StartupRoutes(),
            new MainRoutes(),
            new ChatRoutes(),
            new TalkRoutes(),
            new WebPages(),
            new ContentRoutes(),
            new StoryRoutes(),
            new MyPageRoutes(),
            new PickupRoutes(),
            new SubwayRoutes(),
            new TransportRoutes(),
            new PlaceRoutes(),
            new SearchRoutes(), new FavoriteRoutes(), new RouteRoutes(),
    };

    private final Store store = new Store();
    private final Router router = new Router();
    private HttpServer http;
    private ChatServer chat;
    private ServerSocket front;
    private ExecutorService pool;
    private final Set<Socket> open = Collections.synchronizedSet(new HashSet<Socket>());
    private volatile String baseUrl;

    public StubServer() {
        for (Feature f : FEATURES) f.register(router, store, this);
    }

    /** Starts on a free loopback port. */
    public synchronized StubServer start() throws IOException {
        if (front != null) throw new IllegalStateException("already started");
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        });
        front = new ServerSocket(0, 50, loopback);
        baseUrl = "http://127.0.0.1:" + front.getLocalPort();

        http = HttpServer.create(new InetSocketAddress(loopback, 0), 50);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        http.setExecutor(pool);
        http.start();

        chat = new ChatServer(new InetSocketAddress(loopback, 0), store, this);
        chat.startAndWait();

        final int httpPort = http.getAddress().getPort(), wsPort = chat.getPort();
        pool.execute(new Runnable() {
            @Override
            public void run() {
                acceptLoop(httpPort, wsPort);
            }
        });
        return this;
    }

    /** Stops everything and closes open connections. */
    public synchronized void stop() {
        if (front == null) return;
        try { front.close(); } catch (IOException ignored) { }
        front = null;
        synchronized (open) {
            for (Socket s : open) try { s.close(); } catch (IOException ignored) { }
            open.clear();
        }
        http.stop(0);
        try { chat.stop(1000); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        pool.shutdownNow();
    }

    /** http://127.0.0.1:port (no trailing slash). */
    public String getBaseUrl() {
        return baseUrl;
    }

    /** The chat WebSocket URL on the same port: ws://127.0.0.1:port/wsv3. */
    public String getChatUrl() {
        return baseUrl.replaceFirst("^http", "ws") + ChatServer.PATH;
    }

    public Store store() {
        return store;
    }

    /** How many chat WebSocket connections are open. */
    public int chatConnections() {
        return chat.getConnections().size();
    }

    /** Closes every chat WebSocket connection from the server's side, as a dropped network does. */
    public void dropChat() {
        for (org.java_websocket.WebSocket c : chat.getConnections()) c.close();
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Request req = new Request(ex, baseUrl);
            reply = router.dispatch(req);
        } catch (Exception e) {
            System.err.println("[stub-server] 500: " + ex.getRequestMethod() + " " + ex.getRequestURI());
            e.printStackTrace();
            reply = Reply.text(500, "text/plain", "stand-in server error: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        for (java.util.Map.Entry<String, String> h : reply.headers.entrySet()) ex.getResponseHeaders().add(h.getKey(), h.getValue());
        ex.sendResponseHeaders(reply.status, reply.data.length == 0 ? -1 : reply.data.length);
        if (reply.data.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(reply.data);
            out.close();
        }
        ex.close();
    }

    // ------------------------------------------------------------------ the front: one port for HTTP and WebSocket

    private static final Pattern UPGRADE = Pattern.compile("(?im)^upgrade:\\s*websocket\\s*$");

    private void acceptLoop(int httpPort, int wsPort) {
        ServerSocket ss = front;
        while (ss != null && !ss.isClosed()) {
            try {
                final Socket client = ss.accept();
                open.add(client);
                pool.execute(new Runnable() {
                    @Override
                    public void run() {
                        relay(client, httpPort, wsPort);
                    }
                });
            } catch (IOException e) {
                return; // closed by stop()
            } catch (java.util.concurrent.RejectedExecutionException e) {
                return;
            }
        }
    }

    /** Reads the request head, connects to the HTTP or WebSocket server and pipes both ways. */
    private void relay(final Socket client, int httpPort, int wsPort) {
        Socket backend = null;
        try {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (head.size() < 65536) {
                int n = in.read(buf);
                if (n < 0) break;
                head.write(buf, 0, n);
                if (Multipart.indexOf(head.toByteArray(), "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0) >= 0) break;
            }
            if (head.size() == 0) return;
            String text = new String(head.toByteArray(), StandardCharsets.ISO_8859_1);
            boolean ws = UPGRADE.matcher(text.toLowerCase(Locale.ROOT)).find();
            backend = new Socket(InetAddress.getByName("127.0.0.1"), ws ? wsPort : httpPort);
            open.add(backend);
            backend.setTcpNoDelay(true);
            client.setTcpNoDelay(true);
            backend.getOutputStream().write(head.toByteArray());
            final Socket b = backend;
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    pipe(b, client);
                }
            });
            pipe(client, backend);
        } catch (IOException e) {
            close(client);
            close(backend);
        } catch (java.util.concurrent.RejectedExecutionException e) {
            close(client);
            close(backend);
        }
    }

    /** Copies from one socket to the other; at the end of input the other side's output is closed. */
    private void pipe(Socket from, Socket to) {
        byte[] buf = new byte[16384];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buf)) >= 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
            to.shutdownOutput();
            if (from.isOutputShutdown()) {
                close(from);
                close(to);
            }
        } catch (IOException e) {
            close(from);
            close(to);
        }
    }

    private void close(Socket s) {
        if (s == null) return;
        open.remove(s);
        try { s.close(); } catch (IOException ignored) { }
    }
}
