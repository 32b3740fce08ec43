// Stand-in for the marketplace API server (the api/apis/openapix roots in URLConfig and the
// photo-upload host in HttpSender; AppConfigApi adds the A/B, online-config and update hosts, EventApi
// the event upload host, PayApi the bank pay gateway),
// which can't be had. It listens on 127.0.0.1 on a port the
// system picks and answers the endpoints the main version's screens call, in the JsonBean envelope
// (code/message/data/extra/version, code 2 = success) that the app parses. Every answer is worked
// out from the request's parameters and the server's own state: the seed data file of cities,
// brands, series, models and cars (seed.json beside this class, its pictures in img/), and what
// the requests store (SMS codes, sessions, passwords, avatars, favourites, sell-car clues and
// appointments, messages, orders, notice settings, feedback). No SMS is sent: smsCode(mobile) tells
// a caller the code last issued.
package com.solrino.usedcar.apiserver;

import com.dalvonor.mob.bank.gateway.pay.sdk.config.EnvConfig;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvovel.abtest.ABTestManager;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.onlineconfig.OnlineConfigManager;
import com.selvovel.support.appupdate.update.XinUpdateManager;
import com.solrino.libevent2.http.LibEventHttpSender;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class ApiServer implements Closeable {

    static final int CODE_OK = 2;
    static final int CODE_FAIL = -1;

    /** A business error: answered as the envelope's code and message, with no data. */
    static final class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }

        Refusal(String message) {
            this(CODE_FAIL, message);
        }
    }

    /** An answer sent as it is, without the envelope: hosts with their own format, files. */
    static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** Data answered with a message of its own in the envelope, for a page that shows it. */
    static final class Said {
        final String message;
        final Object data;

        Said(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    /** One endpoint: returns the envelope's data (a JsonElement or any object Gson writes). */
    interface Route {
        Object answer(Call call) throws Refusal;
    }

    /** One request: its path and the parameters of its query string and body together. */
    final class Call {
        final String path;
        final Map<String, String> params;
        final Map<String, byte[]> files;

        Call(String path, Map<String, String> params, Map<String, byte[]> files) {
            this.path = path;
            this.params = params;
            this.files = files;
        }

        String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value.trim();
        }

        String need(String key, String message) throws Refusal {
            String value = get(key);
            if (value.isEmpty()) {
                throw new Refusal(message);
            }
            return value;
        }

        int getInt(String key, int fallback) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The signed-in user that the request's u/x pair names, or null. */
        Accounts.User user() {
            return accounts.session(get("u"), get("x"));
        }

        Accounts.User needUser() throws Refusal {
            Accounts.User user = user();
            if (user == null) {
                throw new Refusal(get("x").isEmpty() ? CODE_FAIL : 2014, get("x").isEmpty() ? "请先登录" : "登录已过期，请重新登录");
            }
            return user;
        }

        String picture(String name) {
            return baseUrl + "/img/" + name;
        }
    }

    private static ApiServer sRunning;

    final Gson gson = new Gson();
    final Catalog catalog;
    final Accounts accounts;
    final String baseUrl;
    private final HttpServer http;
    private final ExecutorService threads = Executors.newFixedThreadPool(4);
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final AtomicInteger uploadSeq = new AtomicInteger();
    private final Map<String, Map<String, String>> lastParams = new ConcurrentHashMap<>();
    private final List<Map<String, String>> events = new CopyOnWriteArrayList<>();

    private ApiServer() throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        catalog = Catalog.load();
        accounts = new Accounts();
        MarketApi.register(this);
        UserApi.register(this);
        SellCarApi.register(this);
        StartApi.register(this);
        DetailApi.register(this);
        LogoffApi.register(this);
        DbmApi.register(this, http);
        AppConfigApi.register(this);
        MineApi.register(this);
        FinanceApi.register(this);
        OrderApi.register(this);
        PayApi.register(this);
        BargainApi.register(this);
        ReservationApi.register(this);
        SiteApi.register(this);
        CompareApi.register(this);
        ChooseApi.register(this);
        EventApi.register(this, events);
        http.createContext("/", this::exchange);
        http.setExecutor(threads);
        http.start();
    }

    /** Starts the server once per process (later calls return the running one). */
    public static synchronized ApiServer start() throws IOException {
        if (sRunning == null) {
            sRunning = new ApiServer();
        }
        return sRunning;
    }

    /**
     * The base-URL setting: starts the server and points every URLConfig root (URLConfig.instance
     * and Global.urlConfig) and HttpSender.uploadImageUrl at it. Call it after the Application's
     * start-up tasks (they build URLConfig with the production roots) and before the first activity.
     */
    public static synchronized ApiServer startForApp() throws IOException {
        ApiServer server = start();
        pointAt(URLConfig.instance, server.baseUrl);
        if (Global.urlConfig != URLConfig.instance) {
            pointAt(Global.urlConfig, server.baseUrl);
        }
        HttpSender.uploadImageUrl = server.baseUrl + "/upload/img";
        com.selvovel.dbm.base.AppDataManager.getInstance().setApiRoot(server.baseUrl + DbmApi.ROOT);
        // the A/B test platform, the online-config centre and the update server: each keeps its path here
        ABTestManager.getInstance().mHost = server.baseUrl + path(ABTestManager.getInstance().mHost);
        OnlineConfigManager.getInstance().mHost = server.baseUrl + path(OnlineConfigManager.getInstance().mHost);
        XinUpdateManager.REALASE_PATH_URL = server.baseUrl + path(XinUpdateManager.REALASE_PATH_URL);
        // the event SDK's upload host and the bank pay SDK's gateway (its stand-in never pays)
        LibEventHttpSender.REALTIME_URL = server.baseUrl + path(LibEventHttpSender.REALTIME_URL);
        LibEventHttpSender.BATCH_URL = server.baseUrl + path(LibEventHttpSender.BATCH_URL);
        EnvConfig.PRODUCTION_URL = server.baseUrl + path(EnvConfig.PRODUCTION_URL);
        return server;
    }

    /** Each root on a carmarket.example host keeps its path on this server; then the beans are rebuilt. */
    static void pointAt(URLConfig config, String base) {
        if (config == null) {
            return;
        }
        try {
            for (java.lang.reflect.Field field : URLConfig.class.getDeclaredFields()) {
                if (field.getType() != String.class || java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                String root = (String) field.get(config);
                if (root != null && root.matches("https?://([^/]*carmarket|(api|m|pay)\\.carfinance)\\.example.*")) {
                    field.set(config, base + root.replaceFirst("https?://[^/]*", ""));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        config.initAllUrl();
    }

    private static String path(String url) {
        return url == null ? "" : url.replaceFirst("https?://[^/]*", "");
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** The SMS code last issued to this mobile number, or null. */
    public String smsCode(String mobile) {
        return accounts.smsCode(mobile);
    }

    @Override
    public void close() {
        synchronized (ApiServer.class) {
            if (sRunning == this) {
                sRunning = null;
            }
        }
        http.stop(0);
        threads.shutdownNow();
    }

    /** The parameters of the last request to this path (empty when none came), as an access log keeps them. */
    public Map<String, String> lastParams(String path) {
        Map<String, String> params = lastParams.get(path);
        return params == null ? java.util.Collections.<String, String>emptyMap() : params;
    }

    /** The events the event upload host received, each as its parameters, in order. */
    public List<Map<String, String>> events() {
        return events;
    }

    /** Whether the URL names a picture uploaded to this server. */
    boolean uploaded(String url) {
        return url.startsWith(baseUrl + "/upload/") && uploads.containsKey(url.substring(baseUrl.length() + 8));
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A JSON object from key, value pairs; values are strings, numbers, booleans or JSON. */
    static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            if (value instanceof JsonElement) {
                object.add((String) pairs[i], (JsonElement) value);
            } else if (value instanceof Number) {
                object.addProperty((String) pairs[i], (Number) value);
            } else if (value instanceof Boolean) {
                object.addProperty((String) pairs[i], (Boolean) value);
            } else if (value != null) {
                object.addProperty((String) pairs[i], String.valueOf(value));
            }
        }
        return object;
    }

    private void exchange(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/+$", "").trim();
            if (path.startsWith("/img/")) {
                sendPicture(exchange, ApiServer.class.getResourceAsStream("img/" + path.substring(5).replaceAll("[^a-z_0-9.]", "")));
                return;
            }
            if (path.startsWith("/upload/") && "GET".equals(exchange.getRequestMethod())) {
                byte[] bytes = uploads.get(path.substring(8));
                sendPicture(exchange, bytes == null ? null : new java.io.ByteArrayInputStream(bytes));
                return;
            }
            Map<String, String> params = new TreeMap<>();
            Map<String, byte[]> files = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            readBody(exchange, params, files);
            lastParams.put(path, params);
            if ("/upload/img".equals(path)) {
                send(exchange, 200, upload(files));
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                System.out.println("[api-server] not served: " + path);
                send(exchange, 404, "{\"code\":-1,\"message\":\"no such endpoint\"}");
                return;
            }
            JsonObject envelope = new JsonObject();
            try {
                Object data = route.answer(new Call(path, params, files));
                if (data instanceof Raw) {
                    send(exchange, 200, ((Raw) data).type, ((Raw) data).bytes);
                    return;
                }
                envelope.addProperty("code", CODE_OK);
                envelope.addProperty("message", data instanceof Said ? ((Said) data).message : "成功");
                data = data instanceof Said ? ((Said) data).data : data;
                envelope.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
            } catch (Refusal refusal) {
                envelope.addProperty("code", refusal.code);
                envelope.addProperty("message", refusal.getMessage());
            }
            envelope.addProperty("extra", "");
            envelope.addProperty("version", "1");
            send(exchange, 200, envelope.toString());
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "{\"code\":-1,\"message\":\"" + e.getClass().getSimpleName() + "\"}");
        } finally {
            exchange.close();
        }
    }

    /** Keeps an uploaded picture and answers where it is served, as the photo host does. */
    private String upload(Map<String, byte[]> files) {
        if (files.isEmpty()) {
            return "{\"code\":-1,\"message\":\"no file\"}";
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.addProperty("pic", keep(files.values().iterator().next()));
        return answer.toString();
    }

    /** Keeps a picture on the photo host; returns where it is served. */
    String keep(byte[] picture) {
        String name = "p" + uploadSeq.incrementAndGet() + ".jpg";
        uploads.put(name, picture);
        return baseUrl + "/upload/" + name;
    }

    /** A picture this server serves (a seed picture or one uploaded here) by its URL, or null. */
    byte[] pictureAt(String url) throws IOException {
        if (url.startsWith(baseUrl + "/upload/")) {
            return uploads.get(url.substring(baseUrl.length() + 8));
        }
        InputStream in = url.startsWith(baseUrl + "/img/") ? ApiServer.class.getResourceAsStream("img/" + url.substring(baseUrl.length() + 5).replaceAll("[^a-z_0-9.]", "")) : null;
        return in == null ? null : readAll(in);
    }

    private void sendPicture(HttpExchange exchange, InputStream in) throws IOException {
        if (in == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        byte[] bytes = readAll(in);
        exchange.getResponseHeaders().set("Content-Type", bytes.length > 1 && bytes[1] == 'P' ? "image/png" : "image/jpeg");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Form (url-encoded), multipart and JSON-object bodies all end up as parameters. */
    private static void readBody(HttpExchange exchange, Map<String, String> params, Map<String, byte[]> files) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        if (body.length == 0) {
            return;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), params, files);
        } else if (type.contains("json")) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                    JsonElement value = entry.getValue();
                    params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
    }

    static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            int nameAt = headers.indexOf("name=\"");
            if (nameAt < 0) {
                continue;
            }
            String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
            if (headers.contains("filename=")) {
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }
}
