package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the property company's back-end: an HTTP server on this machine that answers the
 * app's form POSTs with {"status":"1","data":...} or {"status":"0","errorNo":..,"message":..}.
 * Its data lives in memory, seeded from seed.json beside it: named collections of JSON objects
 * whose keys are the app's entity fields. Each module's requests are in its own *Api class.
 * Run alone: see README.
 */
public class BackendServer {
    public static final int PORT = 18080;

    /** A request handler: the form fields in, the data of a success answer out. */
    public interface Api {
        Object handle(Map<String, String> form) throws ApiError;
    }

    /** An error answer. */
    public static class ApiError extends Exception {
        final String errorNo;

        public ApiError(String errorNo, String message) {
            super(message);
            this.errorNo = errorNo;
        }
    }

    private static final Gson gson = new Gson();
    private final Map<String, Api> routes = new HashMap<>();
    private Map<String, List<JsonObject>> data;
    private long nextId = 1000;
    private HttpServer http;

    public BackendServer() {
        reset();
        LoginApi.register(this);
        NoticeApi.register(this);
        ServiceApi.register(this);
        RepairApi.register(this);
        ComplaintApi.register(this);
        TaskApi.register(this);
        PatrolApi.register(this);
        DeviceApi.register(this);
    }

    /** Reloads the seed data, dropping every change. */
    public synchronized void reset() {
        InputStream in = BackendServer.class.getResourceAsStream("/seed.json");
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        data = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : entry.getValue().getAsJsonArray()) {
                list.add(e.getAsJsonObject());
            }
            data.put(entry.getKey(), list);
        }
    }

    public void route(String path, Api api) {
        routes.put(path, api);
    }

    // ---- data helpers for the *Api classes ----

    /** Every object of a collection (an empty list for an unknown one). */
    public synchronized List<JsonObject> all(String collection) {
        return data.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    /** The objects of a collection whose field key equals value. */
    public synchronized List<JsonObject> find(String collection, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : all(collection)) {
            if (value != null && value.equals(str(o, key))) {
                found.add(o);
            }
        }
        return found;
    }

    /** The object whose field key equals value, or error 002 (nothing found). */
    public synchronized JsonObject one(String collection, String key, String value) throws ApiError {
        List<JsonObject> found = find(collection, key, value);
        if (found.isEmpty()) {
            throw new ApiError("002", "没有找到数据");
        }
        return found.get(0);
    }

    /** Stores an object, giving it a new "id" when it has none; returns it. */
    public synchronized JsonObject insert(String collection, JsonObject object) {
        if (!object.has("id")) {
            object.addProperty("id", String.valueOf(nextId++));
        }
        all(collection).add(object);
        return object;
    }

    /**
     * Dispatch: the staff member named by the form's staffId executes the object of the
     * collection whose id the form gives under idField.
     */
    public JsonObject assign(Map<String, String> form, String collection, String idField) throws ApiError {
        JsonObject staff = one("staff", "staffId", need(form, "staffId"));
        JsonObject object = one(collection, "id", need(form, idField));
        object.addProperty("staffId", str(staff, "staffId"));
        object.addProperty("staffName", str(staff, "name"));
        object.addProperty("assignTime", now());
        object.addProperty("handleStatus", "1");
        return object;
    }

    /** A string field of an object, null when missing. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The current time as the millisecond stamp string the app expects. */
    public static String now() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** A required form field, or error 001. */
    public static String need(Map<String, String> form, String key) throws ApiError {
        String value = form.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError("001", "缺少参数" + key);
        }
        return value;
    }

    // ---- HTTP ----

    public synchronized void start(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) {
        JsonObject answer = new JsonObject();
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
            Api api = routes.get(path);
            if (api == null) {
                throw new ApiError("404", "没有这个接口：" + path);
            }
            Object result;
            synchronized (this) {
                result = api.handle(parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            answer.addProperty("status", "1");
            answer.add("data", gson.toJsonTree(result));
        } catch (ApiError e) {
            answer.addProperty("status", "0");
            answer.addProperty("errorNo", e.errorNo);
            answer.addProperty("message", e.getMessage());
        } catch (Exception e) {
            answer.addProperty("status", "0");
            answer.addProperty("errorNo", "500");
            answer.addProperty("message", e.toString());
        }
        try {
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        } catch (Exception ignored) {
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> parseForm(String body) throws Exception {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        new BackendServer().start(port);
        System.out.println("back-end stand-in listening on http://127.0.0.1:" + port + "/");
    }
}
