/*
 * A stand-in for the app's HTTP API: ad/app config and template lists, computed from the data in
 * stubs/api-data.json and the request's query string. Run alone: ApiServer <port>.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;

public class ApiServer {
    private final HttpServer server;
    private final JsonObject data;

    public ApiServer(int port, String dataPath) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataPath))) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/AppAPI/", this::handle);
        server.start();
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port, "stubs/api-data.json");
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        JsonObject answer = null;
        if (path.equals("/AppAPI/get_ads_n_app.php")) {
            answer = adConfig(q.get("app_id"), ex);
        } else if (path.matches("/AppAPI/v3/(get-templates|get_templates)")) {
            answer = one("data", one("templates", templates(null, q.get("sort_by"))));
            answer.getAsJsonObject("data").add("categories", data.get("categories").deepCopy());
        } else if (path.matches("/AppAPI/v3/(get-cat-templates|get_cat_templates)")) {
            answer = one("data", one("templates", templates(q.getOrDefault("cat_id", ""), q.get("sort_by"))));
        }
        if (answer != null) send(ex, 200, answer);
        else send(ex, 404, one("error", new JsonPrimitive(path.endsWith(".php") ? "unknown app_id" : "not found")));
    }

    private JsonObject adConfig(String appId, HttpExchange ex) {
        JsonObject own = data.getAsJsonObject("app_ad");
        if (appId == null || !own.has(appId)) return null;
        JsonObject ad = data.getAsJsonObject("ad").deepCopy();
        for (Map.Entry<String, JsonElement> e : own.getAsJsonObject(appId).entrySet()) {
            ad.add(e.getKey(), e.getValue().deepCopy());
        }
        // The API base is this server as the request addressed it; the app turns "myapp" into the path.
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = (host == null ? baseUrl() : "http://" + host) + "/AppAPImyapp";
        JsonArray apps = data.getAsJsonArray("apps").deepCopy();
        for (JsonElement e : apps) {
            JsonObject app = e.getAsJsonObject();
            if (app.get("app_id").getAsInt() != 53) continue;
            String[] values = {base, "/v3/", "get_cat_templates", "get_templates"};
            for (int i = 0; i < 4; i++) {
                String n = i == 0 ? "" : String.valueOf(i + 1);
                app.addProperty("google_interstitial" + n, values[i]);
                app.addProperty("facebook_interstitial" + n, values[i].replace('_', '-'));
            }
        }
        JsonObject answer = one("AD", ad);
        answer.add("APPS", apps);
        return answer;
    }

    // The templates of one category (all when catId is null), in sortBy order; popular by default.
    private JsonArray templates(String catId, String sortBy) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("templates")) {
            JsonObject t = e.getAsJsonObject();
            if (catId == null || catId.equals(t.get("cat_id").getAsString())) list.add(t.deepCopy());
        }
        Comparator<JsonObject> byDate = Comparator.comparing(t -> t.get("date").getAsString());
        if ("random".equals(sortBy)) Collections.shuffle(list);
        else if ("newest".equals(sortBy)) list.sort(byDate.reversed());
        else if ("oldest".equals(sortBy)) list.sort(byDate);
        else list.sort(Comparator.comparingLong((JsonObject t) -> t.get("views").getAsLong()).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject t : list) out.add(t);
        return out;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i < 0) continue;
            q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static JsonObject one(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        ApiServer api = start(Integer.parseInt(args[0]));
        System.out.println("API at " + api.baseUrl());
    }
}
