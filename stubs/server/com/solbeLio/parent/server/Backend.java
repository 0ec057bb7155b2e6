/*
 * The backend replacement: a small server on this machine that answers the app's API (ApiStores)
 * in its {Code, Msg, Data} shape. Its state lives in memory, loaded at start from data.json beside
 * it; logins, lists and changes work on that state. Each part of the API is installed by one of the
 * *Api classes. Files under files/ beside it are served as they are.
 *
 * Backend.start() runs one server for the whole JVM and points the app's hosts at it through the
 * settings parent.live.url and parent.common.url; reset() reloads the data file.
 */
package com.solbeLio.parent.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class Backend {

    /** A refusal of the server: answered with its code and message and no data. */
    public static class Refusal extends RuntimeException {
        final int code;

        public Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public interface Handler {
        /** Returns the Data of a successful answer (null for none). */
        Object handle(Request request) throws Exception;
    }

    /** One request: its path and its query and form fields together. */
    public class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final byte[] body;
        public final Map<String, String> headers = new HashMap<>();

        Request(String method, String path, Map<String, String> params, byte[] body) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
        }

        public String param(String name) {
            String value = params.get(name);
            if (value == null) {
                throw new Refusal(1, "缺少参数" + name);
            }
            return value;
        }

        public String param(String name, String otherwise) {
            String value = params.get(name);
            return value == null ? otherwise : value;
        }

        public int intParam(String name) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                throw new Refusal(1, "参数错误" + name);
            }
        }

        public int intParam(String name, int otherwise) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? otherwise : intParam(name);
        }

        /**
         * The logged-in user that the request's token names; Code 99 when there is none. Between
         * registering and the first login the app has no session: it sends no token, or its sn as
         * the token, and its sn is then the phone number it registered, which names the user.
         */
        public JsonObject user() {
            String token = param("token", "");
            Integer uid = sessions.get(token);
            JsonObject user = uid == null ? null : find("users", "Uid", uid);
            if (uid == null && (token.isEmpty() || token.equals(param("sn", "")))) {
                user = find("users", "PhoneNo", param("sn", ""));
            }
            if (user == null) {
                throw new Refusal(99, "登录已过期，请重新登录");
            }
            return user;
        }

        public int uid() {
            return user().get("Uid").getAsInt();
        }
    }

    private static Backend running;

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    private final File home;
    private final HttpServer server;
    private final AtomicInteger inFlight = new AtomicInteger();
    private volatile long lastAnswered;
    private JsonObject data;

    private Backend(File home) throws IOException {
        this.home = home;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        reset();
        LoginApi.install(this);
        HomeApi.install(this);
        BabyApi.install(this);
        ClassApi.install(this);
        CourseApi.install(this);
        WorkApi.install(this);
        GrowthApi.install(this);
        SettingApi.install(this);
        PushApi.install(this);
        UploadApi.install(this);
        ArApi.install(this);
        server.start();
    }

    /** Starts the server once for this JVM and points the app's hosts at it. */
    public static synchronized Backend start() {
        if (running == null) {
            try {
                running = new Backend(new File(System.getProperty("parent.stubs", "stubs") + "/server"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("parent.live.url", running.url());
            System.setProperty("parent.common.url", running.url());
        }
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public File home() {
        return home;
    }

    /** Forgets every change and every session: the state is the data file's again. */
    public synchronized void reset() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(new File(home, "data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        sessions.clear();
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public static void log(String line) {
        System.out.println("[backend] " + line);
    }

    // ---- state

    public synchronized JsonObject data() {
        return data;
    }

    public synchronized JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The first record of the list whose key has the value, or null. */
    public synchronized JsonObject find(String list, String key, Object value) {
        for (JsonElement element : list(list)) {
            JsonObject record = element.getAsJsonObject();
            JsonElement field = record.get(key);
            if (field != null && !field.isJsonNull() && field.getAsString().equals(String.valueOf(value))) {
                return record;
            }
        }
        return null;
    }

    /** One more than the largest value of the key in the list. */
    public synchronized int nextId(String list, String key) {
        int max = 0;
        for (JsonElement element : list(list)) {
            JsonElement field = element.getAsJsonObject().get(key);
            if (field != null && !field.isJsonNull()) {
                max = Math.max(max, field.getAsInt());
            }
        }
        return max + 1;
    }

    public String newSession(int uid) {
        String session = Long.toHexString(Double.doubleToLongBits(Math.random())) + uid;
        sessions.put(session, uid);
        return session;
    }

    // ---- the server

    /** Whether no request is being answered and none was in the last millis. */
    public boolean quiet(long millis) {
        return inFlight.get() == 0 && System.currentTimeMillis() - lastAnswered > millis;
    }

    private void serve(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            serveOne(exchange);
        } finally {
            lastAnswered = System.currentTimeMillis();
            inFlight.decrementAndGet();
        }
    }

    private void serveOne(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] body = exchange.getRequestBody().readAllBytes();
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            Request request = new Request(exchange.getRequestMethod(), path, params, body);
            exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
            Handler handler = routes.get(path);
            if (handler == null) {
                File file = new File(new File(home, "files"), path.replaceFirst("^files/", ""));
                if (path.startsWith("files/") && file.isFile() && !path.contains("..")) {
                    send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
                } else {
                    send(exchange, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            JsonObject answer = new JsonObject();
            try {
                Object result;
                synchronized (this) {
                    result = handler.handle(request);
                }
                if (result instanceof RawAnswer) {
                    RawAnswer raw = (RawAnswer) result;
                    send(exchange, raw.status, raw.contentType, raw.body);
                    return;
                }
                answer.addProperty("Code", 0);
                answer.addProperty("Msg", "");
                answer.add("Data", result == null ? JsonNull.INSTANCE : gson.toJsonTree(result));
            } catch (Refusal refusal) {
                answer.addProperty("Code", refusal.code);
                answer.addProperty("Msg", refusal.getMessage());
                answer.add("Data", JsonNull.INSTANCE);
            }
            log(request.method + " " + path + " " + params + " -> " + answer.get("Code") + " " + answer.get("Msg"));
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** An answer that is not in the {Code, Msg, Data} shape, such as a stored file. */
    public static class RawAnswer {
        final int status;
        final String contentType;
        final byte[] body;

        public RawAnswer(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".html")) return "text/html; charset=utf-8";
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".mp4")) return "video/mp4";
        if (lower.endsWith(".json")) return "application/json";
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }


    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }
}
