// Stand-in for the app's backend: the server itself, its catalogue and the lookups' routes.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's backend (the /api/v2 REST API): serves the routes the app calls from the
 * catalogue in stubs/server/catalogue.json and from in-memory state, on a loopback port.
 */
public class StubServer {

    /** Answers one call with the JSON to send (status 200; a plain value goes as its text), or null for an empty body (204). */
    public interface Handler {
        JsonElement handle(Call call);
    }

    /** Thrown by a handler to answer with an error status and a body, by default {"message": ...}. */
    public static class Fail extends RuntimeException {
        final int status;
        final JsonObject body;

        public Fail(int status, String message) {
            this(status, message(message));
        }

        public Fail(int status, JsonObject body) {
            super(body.toString());
            this.status = status;
            this.body = body;
        }
    }

    /** One request as received; the server keeps them in {@link #received} for tests to check. */
    public class Call {
        public final String method, path;
        public final Headers headers;
        public final JsonElement body;
        /** The body as sent; a form body (the payment gateway's) is not read as JSON. */
        public final String text;
        public final Map<String, String> query = new HashMap<>(), params = new HashMap<>();

        Call(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            String p = ex.getRequestURI().getPath();
            path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
            headers = ex.getRequestHeaders();
            String raw = ex.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            body = text.trim().isEmpty() || "application/x-www-form-urlencoded".equals(headers.getFirst("Content-Type")) ? null : JsonParser.parseString(text);
        }

        /** The account that the Authorization header ("Bearer <access_token>") names; 401 when none does. */
        public JsonObject user() {
            String auth = headers.getFirst("Authorization");
            JsonObject user = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
            if (user == null) throw new Fail(401, "Unauthenticated.");
            return user;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** The data file's content, read fresh for each server; tests may change it before the app calls. */
    public final JsonObject catalogue;
    /** Signed-in accounts by access token. */
    public final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    /** Every request received, in order. */
    public final List<Call> received = new CopyOnWriteArrayList<>();
    /** The bookings made (BookingRoutes keeps them); tests may change one's state. */
    public final List<JsonObject> bookings = new CopyOnWriteArrayList<>();

    private final Map<String, Handler> routes = Collections.synchronizedMap(new LinkedHashMap<>());
    private final HttpServer http;

    private StubServer(int port, Path cataloguePath) throws IOException {
        try (Reader in = Files.newBufferedReader(cataloguePath, StandardCharsets.UTF_8)) {
            catalogue = JsonParser.parseReader(in).getAsJsonObject();
        }
        TourRoutes.register(this);
        lookups();
        AffiliateRoutes.register(this);
        ContentRoutes.register(this);
        AccountRoutes.register(this);
        BookingRoutes.register(this);
        UserRoutes.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on a free loopback port with stubs/server/catalogue.json (relative to the project root). */
    public static StubServer start() {
        return start(0, Paths.get("stubs/server/catalogue.json"));
    }

    public static StubServer start(int port, Path cataloguePath) {
        try {
            return new StubServer(port, cataloguePath);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts the server (port as the first argument, else a free one) and prints its URL. */
    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0, Paths.get("stubs/server/catalogue.json")).url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Adds a route, or replaces the one with the same method and pattern (a test may so make a route
     * fail). In the pattern, "{name}" matches one path segment, put into call.params.
     */
    public StubServer route(String method, String pattern, Handler handler) {
        routes.put(method + " " + pattern, handler);
        return this;
    }

    public static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    public static JsonObject data(JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    /** A copy of the named fields of an object. */
    public static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) o.add(key, from.get(key));
        return o;
    }

    private void lookups() {
        route("GET", "/api/v2/timezones", c -> data(catalogue.get("timezones")));
        route("GET", "/api/v2/helpers/countries", c -> data(catalogue.get("countries")));
        route("GET", "/api/v2/helpers/countries/a3", c -> {
            JsonObject byA3 = new JsonObject();
            for (JsonElement e : catalogue.getAsJsonArray("countries"))
                byA3.add(e.getAsJsonObject().get("a3Code").getAsString(), pick(e.getAsJsonObject(), "name", "a2Code"));
            return data(byA3);
        });
        route("GET", "/api/v2/currencies", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : catalogue.getAsJsonArray("currencies")) list.add(pick(e.getAsJsonObject(), "code", "name", "symbol"));
            return data(list);
        });
    }

    private Handler find(Call call) {
        synchronized (routes) {
            for (Map.Entry<String, Handler> route : routes.entrySet()) {
                String[] key = route.getKey().split(" ", 2);
                Matcher m = Pattern.compile(key[1].replaceAll("\\{\\w+}", "([^/]+)")).matcher(call.path);
                if (!key[0].equals(call.method) || !m.matches()) continue;
                Matcher names = Pattern.compile("\\{(\\w+)}").matcher(key[1]);
                for (int i = 1; names.find(); i++) call.params.put(names.group(1), m.group(i));
                return route.getValue();
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        int status;
        JsonElement out;
        try {
            Call call = new Call(ex);
            received.add(call);
            Handler handler = find(call);
            if (handler == null) throw new Fail(404, "No route for " + call.method + " " + call.path);
            out = handler.handle(call);
            status = out == null ? 204 : 200;
        } catch (Fail f) {
            status = f.status;
            out = f.body;
        } catch (JsonParseException e) {
            status = 400;
            out = message("Malformed JSON: " + e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            out = message(e.toString());
        }
        byte[] bytes = out == null ? new byte[0] : (out.isJsonPrimitive() ? out.getAsString() : GSON.toJson(out)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
