// Stand-in for the app's backend server, which is not to be had: a small HTTP server on loopback
// that answers the URLs of net/HttpUrls.java the app calls, from an in-memory store of what the
// app sent before.
package com.ixnetor.backend;

import com.ixnetor.common.base.BaseBean;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One server serves every host of the app's server set (api, accounts/pay, web, file): the paths
 * do not overlap. Requests run one at a time against the store. Uploaded files are served back
 * under "/comm" + their path (the app's photo host is the file host + "/comm"), also with the
 * "_mini" suffix the app adds for smaller pictures, and under "/msg/img/down". Any other GET is
 * answered with a small HTML page (the web pages the app opens in a WebView).
 * <p>
 * Start with {@code new BackendServer().start(0)} (returns the port), end with {@link #stop()}.
 */
public class BackendServer {

    /** Handles one route: returns the reply record (code 1 is added when it has no code). */
    public interface Handler {
        Rec handle(Call call);
    }

    private static class Route {
        final Handler handler;
        final Wire.Encoding encoding;

        Route(Handler handler, Wire.Encoding encoding) {
            this.handler = handler;
            this.encoding = encoding;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Domain domain = new Domain();
    private HttpServer server;
    private ExecutorService executor;
    private volatile boolean dropping;

    public BackendServer() {
        ConfigRoutes.register(this);
        AccountRoutes.register(this);
        SocialRoutes.register(this);
        RoomRoutes.register(this);
        WalletRoutes.register(this);
        RankRoutes.register(this);
        ZoneRoutes.register(this);
    }

    /** A route whose reply is server-encoded and URL-encoded, as nearly every call expects. */
    public void on(String path, Handler handler) {
        routes.put(path, new Route(handler, Wire.Encoding.ENCODED));
    }

    public void on(String path, Wire.Encoding encoding, Handler handler) {
        routes.put(path, new Route(handler, encoding));
    }

    /**
     * Listens on 127.0.0.1 at port (0 picks a free one) and returns the port. The server's own
     * host ("http://127.0.0.1:port") becomes the one server set it hands out.
     */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        int bound = server.getAddress().getPort();
        synchronized (domain) {
            domain.host = "http://127.0.0.1:" + bound;
        }
        return bound;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The socket (IM) server the stand-in hands out; until set, the IM address call fails. */
    public void setImPort(int port) {
        synchronized (domain) {
            domain.imPort = port;
        }
    }

    /**
     * The server sets handed out by the available-servers call, in fallback order; each is
     * {api, cdn, pay, web}. By default it is this server alone.
     */
    public void setServers(String... hosts) {
        synchronized (domain) {
            domain.extraHosts = hosts.clone();
        }
    }

    /** While on, every request has its connection closed without a reply. */
    public void setDropConnections(boolean drop) {
        dropping = drop;
    }

    /** The last sms code "sent" to phone (the stand-in has no sms gateway; it prints them). */
    public String lastSmsCode(String phone) {
        synchronized (domain) {
            return domain.lastSmsCode(phone);
        }
    }

    /** The store and rules behind the routes; lock it while reading or changing. */
    public Domain domain() {
        return domain;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            if (dropping) {
                // Closing before any header is sent makes the server drop the connection.
                ex.close();
                return;
            }
            String path = ex.getRequestURI().getPath().trim();
            Route route = routes.get(path);
            if (route == null) {
                serveStatic(ex, path);
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, Call.Upload> files = new HashMap<>();
            Wire.parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = Wire.readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                int b = type.indexOf("boundary=");
                Wire.parseMultipart(body, type.substring(b + 9).replace("\"", ""), params, files);
            } else if (body.length > 0) {
                Wire.parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            Rec reply;
            synchronized (domain) {
                reply = run(route, new Call(path, params, files, domain));
            }
            send(ex, 200, "text/plain; charset=utf-8",
                    Wire.encode(reply, route.encoding).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static Rec run(Route route, Call call) {
        Rec reply;
        try {
            reply = route.handler.handle(call);
        } catch (Fail f) {
            reply = Rec.of("code", f.code, "msg", f.getMessage());
            if (f.extra != null) {
                reply.putAll(f.extra);
            }
            return reply;
        }
        if (reply == null) {
            reply = new Rec();
        }
        if (!reply.containsKey("code")) {
            // code and msg first, as the server writes them.
            Rec ordered = Rec.of("code", BaseBean.CODE_SUCCESS, "msg", "");
            ordered.putAll(reply);
            reply = ordered;
        }
        return reply;
    }

    private void serveStatic(HttpExchange ex, String path) throws IOException {
        byte[] file = null;
        String key = path.startsWith("/comm/") ? path.substring(5)
                : path.startsWith("/msg/img/down/") ? path.substring(13) : null;
        if (key != null) {
            synchronized (domain) {
                file = domain.store.files.get(key);
                if (file == null && key.endsWith("_mini")) {
                    file = domain.store.files.get(key.substring(0, key.length() - 5));
                }
            }
            if (file == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/octet-stream", file);
            }
        } else if ("GET".equals(ex.getRequestMethod())) {
            String name = path.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
            String html = "<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head>"
                    + "<body><p>" + name + "</p><p>本地替身服务器不提供此网页的内容。</p></body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
