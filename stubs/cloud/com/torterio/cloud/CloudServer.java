/*
 * A small stand-in for the vendor's cloud server, written from the app's callers
 * (com.torterio.app.RequestHelper). It answers the same paths on its own data file
 * (stubs/cloud/data/cloud.json, or the folder named by the system property "cloud.data"),
 * keeps changes in memory while it runs and serves one placeholder file per kind of image.
 */
package com.torterio.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every answer is {"status":1|0,"message":...,"data":...}. Handlers run one at a time on the
 * server's dispatcher thread, so the data needs no locking.
 */
public class CloudServer {

    private final HttpServer server;
    private final Path dataDir;
    private final JsonObject db;

    private CloudServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        this.db = JsonParser.parseString(new String(Files.readAllBytes(dataDir.resolve("cloud.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(port), 0);
        route("/device/findByImie", this::findByImie);
        route("/device/bind", this::bind);
        route("/device/unbind", this::unbind);
        route("/device/listByUser", this::listByUser);
        route("/device/update", this::updateDevice);
        route("/user/login", this::login);
        route("/user/register", this::register);
        route("/user/detail", this::userDetail);
        route("/user/update", this::updateUser);
        route("/user/avatar", this::updateAvatar);
        route("/app/newest", this::newestApp);
        route("/manual/find", this::findManual);
        route("/wallpaper/list", p -> ok(page(db.getAsJsonArray("wallpapers"), p)));
        route("/avatar/list", p -> ok(page(db.getAsJsonArray("avatars"), p)));
        route("/goods/list", this::findGoods);
        route("/qa/list", this::findQAs);
        server.createContext("/fh/", this::file);
        server.createContext("/services", this::services);
        server.start();
    }

    /**
     * Starts a server on the given port with its data loaded fresh from the data file.
     */
    public static CloudServer start(int port) {
        try {
            return new CloudServer(port, Paths.get(System.getProperty("cloud.data", "stubs/cloud/data")));
        } catch (IOException e) {
            throw new IllegalStateException("Cloud stand-in can not start: " + e, e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        start(port);
        System.out.println("Cloud stand-in listening on http://localhost:" + port);
    }

    /** A JSON path: gets the request's parameters, gives the whole answer. */
    private interface Api {
        JsonObject answer(Map<String, String> params);
    }

    private void route(String path, Api api) {
        server.createContext(path, exchange -> {
            Map<String, String> params = params(exchange);
            // A copy, so that adding the host to links never touches the data.
            JsonObject answer = api.answer(params).deepCopy();
            fixDownloadLinks(answer, exchange.getRequestHeaders().getFirst("Host"));
            send(exchange, 200, "application/json; charset=utf-8",
                    answer.toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    // ---- devices

    private JsonObject findByImie(Map<String, String> p) {
        JsonObject device = find("devices", "imie", p.get("imie"));
        if (device == null) {
            return fail("Can not find the device " + p.get("imie"));
        }
        JsonObject model = find("models", "id", str(device, "modelId"));
        JsonObject answer = ok(model);
        JsonObject oem = find("oems", "brand", str(model, "brand"));
        if (oem != null) {
            JsonObject icon = new JsonObject();
            icon.addProperty("icon", str(oem, "icon"));
            answer.add("oem", icon);
        }
        answer.addProperty("user", device.get("userId").getAsInt());
        return answer;
    }

    private JsonObject bind(Map<String, String> p) {
        JsonObject user = find("users", "id", p.get("userId"));
        JsonObject device = find("devices", "imie", p.get("imie"));
        if (user == null || device == null) {
            return fail("Unknown user or device");
        }
        int owner = device.get("userId").getAsInt();
        if (owner != 0 && owner != user.get("id").getAsInt()) {
            return fail("This device is bound to another account");
        }
        device.addProperty("userId", user.get("id").getAsInt());
        return done("The device is bound to your account");
    }

    private JsonObject unbind(Map<String, String> p) {
        JsonObject device = find("devices", "id", p.get("deviceId"));
        if (device == null || str(device, "userId").equals("0") || !str(device, "userId").equals(p.get("userId"))) {
            return fail("This device is not bound to your account");
        }
        device.addProperty("userId", 0);
        return done("The device is unbound");
    }

    private JsonObject listByUser(Map<String, String> p) {
        if (find("users", "id", p.get("userId")) == null) {
            return fail("Can not find the user");
        }
        JsonArray list = new JsonArray();
        for (JsonObject device : filter("devices", "userId", p.get("userId"))) {
            JsonObject copy = device.deepCopy();
            copy.add("model", find("models", "id", str(device, "modelId")));
            list.add(copy);
        }
        return ok(list);
    }

    private JsonObject updateDevice(Map<String, String> p) {
        JsonObject device = find("devices", "imie", p.get("imie"));
        if (device == null) {
            return fail("Can not find the device " + p.get("imie"));
        }
        for (String key : new String[]{"bsp", "app", "mcu"}) {
            if (p.containsKey(key)) {
                device.addProperty(key, p.get(key));
            }
        }
        return done("Device versions saved");
    }

    // ---- users

    private JsonObject login(Map<String, String> p) {
        String name = p.getOrDefault("userName", "");
        for (JsonElement e : db.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if ((name.equals(str(user, "loginName")) || name.equalsIgnoreCase(str(user, "email")))
                    && str(user, "password").equals(p.get("password"))) {
                return ok(withoutPassword(user));
            }
        }
        return fail("Wrong user name or password");
    }

    private JsonObject register(Map<String, String> p) {
        String loginName = p.getOrDefault("loginName", "");
        String email = p.getOrDefault("email", "");
        if (loginName.isEmpty() || email.isEmpty()) {
            return fail("Login name and email are required");
        }
        int id = 0;
        for (JsonElement e : db.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (loginName.equalsIgnoreCase(str(user, "loginName"))) {
                return fail("The login name is already taken");
            }
            if (email.equalsIgnoreCase(str(user, "email"))) {
                return fail("The email is already registered");
            }
            id = Math.max(id, user.get("id").getAsInt());
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", id + 1);
        for (String key : new String[]{"fid", "loginName", "email", "password", "avatar"}) {
            user.addProperty(key, p.getOrDefault(key, ""));
        }
        db.getAsJsonArray("users").add(user);
        JsonObject answer = done("Register success");
        answer.addProperty("data", id + 1);
        return answer;
    }

    private JsonObject userDetail(Map<String, String> p) {
        JsonObject user = find("users", "id", p.get("id"));
        return user == null ? fail("Can not find the user") : ok(withoutPassword(user));
    }

    private JsonObject updateUser(Map<String, String> p) {
        return setUserFields(p, "Profile saved", "firstName", "middleName", "lastName", "country", "address", "telephone",
                "paypal", "creditCardType", "expiryDate", "securityCode");
    }

    private JsonObject updateAvatar(Map<String, String> p) {
        return setUserFields(p, "Avatar changed", "avatar");
    }

    private JsonObject setUserFields(Map<String, String> p, String message, String... keys) {
        JsonObject user = find("users", "id", p.get("id"));
        if (user == null) {
            return fail("Can not find the user");
        }
        for (String key : keys) {
            if (p.containsKey(key)) {
                user.addProperty(key, p.get(key));
            }
        }
        return done(message);
    }

    // ---- app, manual, goods, Q&A

    private JsonObject newestApp(Map<String, String> p) {
        JsonObject newest = null;
        for (JsonObject release : filter("releases", "key", p.get("key"))) {
            if (newest == null || compareVersions(str(release, "version"), str(newest, "version")) > 0) {
                newest = release;
            }
        }
        return newest == null ? fail("No release for " + p.get("key")) : ok(newest);
    }

    private JsonObject findManual(Map<String, String> p) {
        JsonObject manual = find("manuals", "modelId", p.get("modelId"));
        if (manual == null) {
            return fail("No manual for this model");
        }
        JsonObject data = new JsonObject();
        data.addProperty("modelId", manual.get("modelId").getAsInt());
        data.addProperty("files", manual.get("files").toString());
        return ok(data);
    }

    /**
     * A goods item fits the device when its modelIds list the device's model id, or its brand
     * is the device's brand.
     */
    private JsonObject findGoods(Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (JsonObject goods : filter("goods", "category", p.get("category"))) {
            boolean fits = str(goods, "brand").equalsIgnoreCase(p.getOrDefault("brand", "-"));
            for (JsonElement id : goods.getAsJsonArray("modelIds")) {
                fits |= id.getAsString().equals(p.get("modelId"));
            }
            if (fits) {
                list.add(goods);
            }
        }
        return ok(page(list, p));
    }

    private JsonObject findQAs(Map<String, String> p) {
        String key = p.getOrDefault("key", "").toLowerCase();
        JsonArray list = new JsonArray();
        for (JsonObject qa : filter("qas", "modelId", p.get("modelId"))) {
            if (str(qa, "type").equals(p.get("type")) && (str(qa, "question").toLowerCase().contains(key)
                    || str(qa, "answer").toLowerCase().contains(key))) {
                list.add(qa);
            }
        }
        return ok(page(list, p));
    }

    // ---- files and the services page

    private void file(HttpExchange exchange) throws IOException {
        String kind = exchange.getRequestURI().getPath().substring("/fh/".length());
        String name = params(exchange).get("fileName");
        if (name == null || !names(kind).contains(name)) {
            send(exchange, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
        } else if (kind.equals("downloadApp")) {
            send(exchange, 200, "application/vnd.android.package-archive",
                    Files.readAllBytes(dataDir.resolve("release.apk")));
        } else {
            send(exchange, 200, "image/png", Files.readAllBytes(dataDir.resolve(kind + ".png")));
        }
    }

    /**
     * The file names of one kind that the data uses.
     */
    private List<String> names(String kind) {
        List<String> names = new ArrayList<>();
        switch (kind) {
            case "avatar":
                collect(names, "avatars", "fileName");
                collect(names, "users", "avatar");
                collect(names, "oems", "icon");
                break;
            case "model":
            case "modelThumb":
                collect(names, "models", "photo");
                break;
            case "manual":
                for (JsonElement manual : db.getAsJsonArray("manuals")) {
                    for (JsonElement page : manual.getAsJsonObject().getAsJsonArray("files")) {
                        names.add(str(page.getAsJsonObject(), "name"));
                    }
                }
                break;
            case "goods":
            case "goodsThumb":
                for (JsonElement goods : db.getAsJsonArray("goods")) {
                    for (String photo : str(goods.getAsJsonObject(), "photos").split(",")) {
                        names.add(photo);
                    }
                }
                break;
            case "wallpaper":
                collect(names, "wallpapers", "file");
                break;
            case "downloadApp":
                collect(names, "releases", "file");
                break;
            default:
        }
        return names;
    }

    private void collect(List<String> names, String table, String field) {
        for (JsonElement e : db.getAsJsonArray(table)) {
            names.add(str(e.getAsJsonObject(), field));
        }
    }

    private void services(HttpExchange exchange) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Xrross services</title></head>"
                + "<body><h1>Xrross services</h1><p>Cloud storage and news for your head unit.</p>"
                + "<p>These services are locked on this device. Please contact your dealer to unlock them.</p>"
                + "</body></html>";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- helpers

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.addProperty("message", "Success");
        answer.add("data", data);
        return answer;
    }

    /** A success answer without data. */
    private static JsonObject done(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.addProperty("message", message);
        return answer;
    }

    private static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.addProperty("message", message);
        return answer;
    }

    /**
     * One page of the list, pages counted from 1; past the end it is empty.
     */
    private static JsonArray page(JsonArray list, Map<String, String> p) {
        int page = Math.max(1, toInt(p.get("page"), 1));
        int limit = Math.max(1, toInt(p.get("limit"), 10));
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(list.size(), page * limit); i++) {
            result.add(list.get(i));
        }
        return result;
    }

    /**
     * Goods download links kept as paths get this server's address, as the app downloads them
     * as they are.
     */
    private static void fixDownloadLinks(JsonObject answer, String host) {
        if (answer.has("data") && answer.get("data").isJsonArray()) {
            for (JsonElement e : answer.getAsJsonArray("data")) {
                JsonObject item = e.getAsJsonObject();
                if (str(item, "downloadLink").startsWith("/")) {
                    item.addProperty("downloadLink", "http://" + host + str(item, "downloadLink"));
                }
            }
        }
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = toInt(i < x.length ? x[i] : "0", 0) - toInt(i < y.length ? y[i] : "0", 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private JsonObject find(String table, String field, String value) {
        List<JsonObject> found = filter(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private List<JsonObject> filter(String table, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (str(e.getAsJsonObject(), field).equals(value)) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    private static JsonObject withoutPassword(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    private static String str(JsonObject object, String field) {
        JsonElement e = object.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int toInt(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /**
     * Query parameters and form-encoded body parameters together (the body wins).
     */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        decode(exchange.getRequestURI().getRawQuery(), params);
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        decode(new String(body.toByteArray(), StandardCharsets.UTF_8), params);
        return params;
    }

    private static void decode(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                params.put(key, value);
            }
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
