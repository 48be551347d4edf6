// Stand-in for the app's API server (the real one can't be had): every answer is computed from data.json and the request.
package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Minimal API server: POST /api with form field {@code r} naming the route.
 * Answers {@code {"status":0,"msg":"ok","data":...}} or {@code {"status":1,"msg":"<why>","data":null}}.
 */
public class ApiStubServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    /** Whole data file, kept in memory; routes may read and change it. */
    private final JsonObject data;

    /** Thrown by a route for a bad request; its message becomes {@code msg}. */
    static class ApiException extends RuntimeException {
        private static final long serialVersionUID = 1L;

        ApiException(String msg) {
            super(msg);
        }
    }

    private ApiStubServer(int port, JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/api", this::handle);
        server.start();
    }

    public static ApiStubServer start(int port, String dataPath) throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(dataPath), StandardCharsets.UTF_8)) {
            return new ApiStubServer(port, GSON.fromJson(in, JsonObject.class));
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String dataPath = args.length > 1 ? args[1] : "stubs/server/data.json";
        ApiStubServer s = start(port, dataPath);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("API stand-in on http://127.0.0.1:" + s.port() + "/");
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        JsonObject answer = new JsonObject();
        try {
            if (!"POST".equals(ex.getRequestMethod())) {
                throw new ApiException("method not allowed: " + ex.getRequestMethod());
            }
            Map<String, String> p;
            try (InputStream in = ex.getRequestBody()) {
                p = parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            JsonElement result;
            synchronized (data) {
                result = route(p.getOrDefault("r", ""), p);
            }
            answer.addProperty("status", 0);
            answer.addProperty("msg", "ok");
            answer.add("data", result);
        } catch (ApiException e) {
            answer.addProperty("status", 1);
            answer.addProperty("msg", e.getMessage());
            answer.add("data", JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            answer.addProperty("status", 1);
            answer.addProperty("msg", "server error: " + e);
            answer.add("data", JsonNull.INSTANCE);
        }
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> map = new HashMap<>();
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    // ---- routing: add new routes here ----

    private JsonElement route(String r, Map<String, String> p) {
        switch (r) {
            case "goods/list":
                return goodsList(p);
            case "list/cates":
                return listCates(p);
            case "rush/rounds":
                return rushRounds(p);
            case "tabs":
                return tabs(p);
            case "favorites/list":
                return favoritesList(p);
            case "favorites/delete":
                return favoritesDelete(p);
            case "nine/nav":
                return nineNav(p);
            case "order/tabs":
                return data.getAsJsonArray("order_tabs");
            case "order/list":
                return orderList(p);
            case "order/search":
                return orderSearch(p);
            case "hot":
                return data.getAsJsonArray("hot");
            case "messages":
                return messages(p);
            case "user/state":
                return userState(p);
            case "user/sign":
                return userSign(p);
            default:
                throw new ApiException(r.isEmpty() ? "missing route r" : "unknown route: " + r);
        }
    }

    private JsonElement goodsList(Map<String, String> p) {
        int page = intParam(p, "page", 1);
        int size = intParam(p, "size", 10);
        int sort = intParam(p, "sort", 0);
        if (page < 1 || size < 1 || size > 100) {
            throw new ApiException("bad page or size");
        }
        if (sort < 0 || sort > 3) {
            throw new ApiException("bad sort: " + sort);
        }
        Integer cid = optIntParam(p, "cid");
        Integer round = optIntParam(p, "round");
        Integer tab = optIntParam(p, "tab");
        String keyword = p.getOrDefault("keyword", "").trim().toLowerCase(Locale.ROOT);

        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (cid != null && g.get("cid").getAsInt() != cid) {
                continue;
            }
            if (round != null && !containsInt(g.getAsJsonArray("rounds"), round)) {
                continue;
            }
            if (tab != null && !containsInt(g.getAsJsonArray("tabs"), tab)) {
                continue;
            }
            if (!keyword.isEmpty() && !g.get("title").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) {
                continue;
            }
            matches.add(g);
        }
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(g -> g.get("price").getAsDouble());
        if (sort == 1) {
            matches.sort(byPrice);
        } else if (sort == 2) {
            matches.sort(byPrice.reversed());
        } else if (sort == 3) {
            matches.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
        }

        JsonArray list = new JsonArray();
        long from = (long) (page - 1) * size;
        for (long i = from; i < Math.min(from + size, matches.size()); i++) {
            list.add(matches.get((int) i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", matches.size());
        out.add("list", list);
        return out;
    }

    private JsonElement listCates(Map<String, String> p) {
        return data.getAsJsonArray("categories");
    }

    private JsonElement nineNav(Map<String, String> p) {
        return data.getAsJsonArray("nine_nav");
    }

    private JsonElement rushRounds(Map<String, String> p) {
        String type = p.getOrDefault("type", "ddq");
        if (!"ddq".equals(type) && !"halffare".equals(type)) {
            throw new ApiException("bad type: " + type);
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("rounds")) {
            JsonObject r = e.getAsJsonObject();
            if (type.equals(r.get("type").getAsString())) {
                JsonObject o = new JsonObject();
                for (String key : new String[] {"id", "round_show", "status", "title", "subtitle", "footer"}) {
                    o.add(key, r.get(key));
                }
                o.addProperty("current", r.get("status").getAsInt() == 1);
                out.add(o);
            }
        }
        return out;
    }

    private JsonElement tabs(Map<String, String> p) {
        String type = p.getOrDefault("type", "");
        if (!List.of("nine", "discount", "rank", "home").contains(type)) {
            throw new ApiException(type.isEmpty() ? "missing type" : "bad type: " + type);
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("tabs")) {
            JsonObject t = e.getAsJsonObject();
            if (type.equals(t.get("type").getAsString())) {
                JsonObject o = new JsonObject();
                o.add("id", t.get("id"));
                o.add("title", t.get("title"));
                out.add(o);
            }
        }
        return out;
    }

    /** The user's favourite goods, in the order saved. */
    private JsonElement favoritesList(Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonElement id : favoriteIds(p)) {
            for (JsonElement e : data.getAsJsonArray("goods")) {
                if (e.getAsJsonObject().get("id").getAsInt() == id.getAsInt()) {
                    out.add(e);
                }
            }
        }
        return out;
    }

    /** Removes the goods in {@code ids} (comma-separated) from the user's favourites; answers how many went. */
    private JsonElement favoritesDelete(Map<String, String> p) {
        JsonArray favorites = favoriteIds(p);
        String ids = p.getOrDefault("ids", "").trim();
        if (ids.isEmpty()) {
            throw new ApiException("missing ids");
        }
        List<Integer> goodsIds = new ArrayList<>();
        for (String id : ids.split(",")) {
            try {
                goodsIds.add(Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                throw new ApiException("bad ids: " + ids);
            }
        }
        int deleted = 0;
        for (int i = favorites.size() - 1; i >= 0; i--) {
            if (goodsIds.contains(favorites.get(i).getAsInt())) {
                favorites.remove(i);
                deleted++;
            }
        }
        return new JsonPrimitive(deleted);
    }

    /** The goods ids the user {@code uid} keeps (none for a user with no entry). */
    private JsonArray favoriteIds(Map<String, String> p) {
        String uid = p.getOrDefault("uid", "").trim();
        if (uid.isEmpty()) {
            throw new ApiException("missing uid");
        }
        JsonObject favorites = data.getAsJsonObject("favorites");
        return favorites.has(uid) ? favorites.getAsJsonArray(uid) : new JsonArray();
    }

    /** Orders of one tab (status 0: all), newest first as in the data, one page of them. */
    private JsonElement orderList(Map<String, String> p) {
        int status = intParam(p, "status", 0);
        int page = intParam(p, "page", 1);
        int size = intParam(p, "size", 10);
        if (page < 1 || size < 1 || size > 100) {
            throw new ApiException("bad page or size");
        }
        if (statusName(status) == null) {
            throw new ApiException("bad status: " + status);
        }
        JsonArray out = new JsonArray();
        int skip = (page - 1) * size;
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if ((status == 0 || o.get("status").getAsInt() == status) && skip-- <= 0 && out.size() < size) {
                out.add(withStatusName(o));
            }
        }
        return out;
    }

    /** The order with this number, or null data if there is none. */
    private JsonElement orderSearch(Map<String, String> p) {
        String orderNo = p.getOrDefault("order_no", "").trim();
        if (orderNo.isEmpty()) {
            throw new ApiException("missing order_no");
        }
        for (JsonElement e : data.getAsJsonArray("orders")) {
            if (orderNo.equals(e.getAsJsonObject().get("order_no").getAsString())) {
                return withStatusName(e.getAsJsonObject());
            }
        }
        return JsonNull.INSTANCE;
    }

    private JsonObject withStatusName(JsonObject order) {
        JsonObject o = order.deepCopy();
        o.addProperty("status_name", statusName(order.get("status").getAsInt()));
        return o;
    }

    /** The name of the order tab with this status, or null if none has it. */
    private String statusName(int status) {
        for (JsonElement e : data.getAsJsonArray("order_tabs")) {
            if (e.getAsJsonObject().get("status").getAsInt() == status) {
                return e.getAsJsonObject().get("tab_name").getAsString();
            }
        }
        return null;
    }

    /** The user's messages; {@code read=1} marks them read once listed. */
    private JsonElement messages(Map<String, String> p) {
        String uid = uid(p);
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (uid.equals(m.get("uid").getAsString())) {
                out.add(m.deepCopy());
                if ("1".equals(p.get("read"))) {
                    m.addProperty("read", true);
                }
            }
        }
        return out;
    }

    /** Whether the user signed in today, and how many of their messages are unread. */
    private JsonElement userState(Map<String, String> p) {
        String uid = uid(p);
        JsonObject user = data.getAsJsonObject("users").getAsJsonObject(uid);
        int unread = 0;
        for (JsonElement e : data.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (uid.equals(m.get("uid").getAsString()) && !m.get("read").getAsBoolean()) {
                unread++;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("signed", user != null && user.has("sign_date")
                && LocalDate.now().toString().equals(user.get("sign_date").getAsString()));
        out.addProperty("unread", unread);
        return out;
    }

    private JsonElement userSign(Map<String, String> p) {
        String uid = uid(p);
        if (userState(p).getAsJsonObject().get("signed").getAsBoolean()) {
            throw new ApiException("already signed in today");
        }
        JsonObject users = data.getAsJsonObject("users");
        if (!users.has(uid)) {
            users.add(uid, new JsonObject());
        }
        users.getAsJsonObject(uid).addProperty("sign_date", LocalDate.now().toString());
        return userState(p);
    }

    // ---- helpers ----

    private static String uid(Map<String, String> p) {
        String uid = p.getOrDefault("uid", "").trim();
        if (uid.isEmpty()) {
            throw new ApiException("missing uid");
        }
        return uid;
    }

    private static int intParam(Map<String, String> p, String name, int def) {
        Integer v = optIntParam(p, name);
        return v == null ? def : v;
    }

    /** The named integer parameter, or null if absent or empty. */
    private static Integer optIntParam(Map<String, String> p, String name) {
        String v = p.get(name);
        if (v == null || v.trim().isEmpty()) {
            return null;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiException("bad " + name + ": " + v);
        }
    }

    private static boolean containsInt(JsonArray array, int value) {
        for (JsonElement e : array) {
            if (e.getAsInt() == value) {
                return true;
            }
        }
        return false;
    }
}
