/**
 * Stand-in for the app's content server (it can't be had): a small HTTP server on this machine that
 * answers the paths of app.api.ApiUrls in the app's envelope ({code, message, data}). It reads its
 * seed data from server/seed/*.json and keeps what the app changes (users, tokens, comments, likes,
 * collections, follows, channels, feedback) in memory, computing every reply from that state and
 * the request. Start it with start() (tests, the start command) or main(port).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {
    /** The setting that points app.api.ApiUrls at this server. */
    public static final String BASE_URL_PROPERTY = "dorvatia.api.base";
    public static final int OK = 200;
    public static final int TOKEN_INVALID = 401;
    public static final int NOT_BIND = 1001;
    public static final int FAILED = 500;

    private static BackendServer running;

    public final HttpServer http;
    public final Store store;
    private final Map<String, Route> routes = new HashMap<>();

    /** One handler of a path: returns the reply's data, or throws ApiException. */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    public BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        store = new Store(baseUrl());
        http.createContext("/", this::serve);
        Routes.registerAll(this);
        http.start();
    }

    /** Starts the server once per process on a free port and points the app's base URL at it. */
    public static synchronized BackendServer start() {
        if (running == null) {
            try {
                running = new BackendServer(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(BASE_URL_PROPERTY, running.baseUrl());
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] reply;
        String type = "application/json;charset=utf-8";
        try {
            Call call = new Call(this, exchange, readAll(exchange.getRequestBody()));
            Route route = routes.get(call.path);
            if (route == null && (call.path.endsWith(".png") || call.path.endsWith(".jpg"))) {
                route = Assets::image;
            } else if (route == null && call.path.endsWith(".html")) {
                route = Assets::page;
            }
            if (route == null) {
                reply = envelope(FAILED, "没有这个接口：" + call.path, null);
            } else {
                Object data = route.handle(call);
                if (data instanceof byte[]) {
                    reply = (byte[]) data;
                    type = call.replyType;
                } else {
                    reply = envelope(OK, "成功", data);
                }
            }
        } catch (ApiException e) {
            reply = envelope(e.code, e.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            reply = envelope(FAILED, String.valueOf(e.getMessage()), null);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static byte[] envelope(int code, String message, Object data) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("message", message);
            json.put("data", data == null ? JSONObject.NULL : data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** A failed call: its code and message go back in the envelope. */
    public static class ApiException extends RuntimeException {
        public final int code;

        public ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
