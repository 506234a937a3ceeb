// Stand-in for the maker's content server: answers the app's requests from data.json and serves files/ (loopback only).
package contentserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class ContentServer {

    private final JsonObject data;
    private final Path files;
    /** Signed-in users by token. */
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final AtomicLong orderNo = new AtomicLong();

    private ContentServer(JsonObject data, Path files) {
        this.data = data;
        this.files = files;
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port) with the data file; files/ lies beside it. */
    public static HttpServer start(int port, String dataFile) throws IOException {
        Path path = Paths.get(dataFile).toAbsolutePath();
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)).getAsJsonObject();
        ContentServer content = new ContentServer(data, path.getParent().resolve("files").normalize());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", content::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String dataFile = args.length > 1 ? args[1] : "stubs/contentserver/data.json";
        HttpServer server = start(port, dataFile);
        System.out.println("Content server on http://127.0.0.1:" + server.getAddress().getPort());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/files/")) {
                Path file = files.resolve(path.substring("/files/".length())).normalize();
                if (!file.startsWith(files) || !Files.isRegularFile(file)) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    send(ex, 200, contentType(file.toString()), Files.readAllBytes(file));
                }
                return;
            }
            JsonObject req;
            try (InputStream in = ex.getRequestBody()) {
                JsonElement body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                req = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            }
            JsonObject reply = answer(path, req);
            if (reply == null) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) {
                host = "127.0.0.1:" + ex.getLocalAddress().getPort();
            }
            String json = new Gson().toJson(absolute(reply, "http://" + host + "/"));
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject answer(String path, JsonObject req) {
        switch (path) {
            case "/video/list": {
                JsonArray rows = new JsonArray();
                String type = str(req, "videoType");
                for (JsonElement e : data.getAsJsonArray("videos")) {
                    JsonObject v = e.getAsJsonObject();
                    if (str(v, "categoryId").equals(str(req, "categoryId")) && (type.isEmpty() || type.equals(str(v, "videoType")))) {
                        JsonObject row = v.deepCopy();
                        row.remove("images");
                        rows.add(row);
                    }
                }
                JsonObject ok = ok();
                ok.add("rows", page(rows, req));
                ok.addProperty("total", String.valueOf(rows.size()));
                return ok;
            }
            case "/video/ext": {
                JsonObject video = find(data.getAsJsonArray("videos"), "videoId", str(req, "videoId"));
                if (video == null) {
                    return fail("no video " + str(req, "videoId"));
                }
                JsonArray rows = new JsonArray();
                if (video.has("images")) {
                    for (JsonElement link : video.getAsJsonArray("images")) {
                        JsonObject row = new JsonObject();
                        row.addProperty("videoId", str(video, "videoId"));
                        row.add("link", link);
                        rows.add(row);
                    }
                }
                JsonObject ok = ok();
                ok.add("rows", rows);
                return ok;
            }
            case "/ad/entry": {
                JsonObject tabs = data.getAsJsonObject("tabs");
                String code = str(req, "code");
                if (!tabs.has(code)) {
                    return fail("no ad entry for code " + code);
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("code", code);
                entry.add("itemsId", tabs.get(code));
                JsonObject ok = ok();
                ok.add("data", entry);
                return ok;
            }
            case "/config": {
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("config")) {
                    if (str(e.getAsJsonObject(), "keyword").equals(str(req, "keyword"))) {
                        JsonObject entry = new JsonObject();
                        entry.add("configValue", e.getAsJsonObject().get("configValue"));
                        list.add(entry);
                    }
                }
                JsonObject ok = ok();
                ok.add("data", list);
                return ok;
            }
            case "/product/list": {
                JsonObject ok = ok();
                ok.add("data", data.get("products"));
                return ok;
            }
            case "/order/recent": {
                JsonObject ok = ok();
                ok.add("data", page(data.getAsJsonArray("orders"), req));
                return ok;
            }
            case "/user/login": {
                if (str(req, "loginAccount").isEmpty()) {
                    return fail("no account");
                }
                JsonObject user = new JsonObject();
                user.addProperty("userName", str(req, "nickName"));
                user.addProperty("avatar", str(req, "avatar"));
                // the billing stand-in makes nobody VIP
                user.addProperty("userType", "0");
                user.addProperty("endDate", "");
                String token = UUID.randomUUID().toString();
                users.put(token, user);
                JsonObject ok = ok();
                ok.addProperty("data", token);
                return ok;
            }
            case "/user/info": {
                JsonObject user = users.get(str(req, "token"));
                if (user == null) {
                    return fail("not signed in");
                }
                JsonObject ok = ok();
                ok.add("data", user.deepCopy());
                return ok;
            }
            case "/order/create": {
                if (!users.containsKey(str(req, "token"))) {
                    return fail("not signed in");
                }
                if (find(data.getAsJsonArray("products"), "productId", str(req, "productId")) == null) {
                    return fail("no product " + str(req, "productId"));
                }
                long no = orderNo.incrementAndGet();
                JsonObject order = new JsonObject();
                order.addProperty("outTradeNo", "PPT" + System.currentTimeMillis() + no);
                order.addProperty("prepayid", "prepay" + no);
                JsonObject ok = ok();
                ok.add("data", order);
                return ok;
            }
            case "/ad/platform": {
                JsonObject ad = find(data.getAsJsonArray("platformAds"), "adType", str(req, "adType"));
                if (ad == null) {
                    return fail("no ad placement for " + str(req, "adType"));
                }
                JsonObject ok = ok();
                ok.add("data", ad);
                return ok;
            }
            default:
                return null;
        }
    }

    /** The page pageIndex (from 1) of pageSize rows; all rows when no page size is given. */
    private static JsonArray page(JsonArray rows, JsonObject req) {
        int size = str(req, "pageSize").isEmpty() ? rows.size() : Integer.parseInt(str(req, "pageSize"));
        int index = str(req, "pageIndex").isEmpty() ? 1 : Integer.parseInt(str(req, "pageIndex"));
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, (index - 1) * size); i < Math.min(rows.size(), index * size); i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A copy of the reply with the data's relative links ("files/...") made absolute under base. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                o.add(entry.getKey(), absolute(entry.getValue(), base));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                a.add(absolute(item, base));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("files/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("code", "0");
        o.addProperty("msg", "ok");
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "1");
        o.addProperty("msg", msg);
        return o;
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) {
            return "image/png";
        }
        if (name.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
