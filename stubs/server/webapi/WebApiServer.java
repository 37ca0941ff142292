// Stand-in for the app's web API server (adslist.php, category.php, groups.php, searchgroup.php),
// for the tests and the start example only. A small HTTP server on 127.0.0.1 that answers by
// path whatever the host, from the seed file stubs/server/seed.json and the groups added since.
// start() makes it the JVM's HTTP and HTTPS proxy, so the app's URLs reach it unchanged.
package webapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

public class WebApiServer {

    private final HttpServer server;
    private final JSONObject ads;
    private final JSONArray categories;
    private final JSONArray groups;
    private final AtomicInteger requests = new AtomicInteger();

    private WebApiServer(JSONObject seed) throws IOException {
        ads = seed.optJSONObject("adslist");
        categories = seed.optJSONArray("category");
        groups = seed.optJSONArray("Groups");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    public static WebApiServer start() throws IOException, JSONException {
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
        WebApiServer api = new WebApiServer(new JSONObject(seed));
        api.server.start();
        String port = String.valueOf(api.server.getAddress().getPort());
        for (String scheme : new String[] {"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", port);
        }
        return api;
    }

    /** Stops the server; the proxy settings stay, so a late request fails here instead of going out. */
    public void stop() {
        server.stop(0);
    }

    /** How many requests have reached the server. */
    public int requestCount() {
        return requests.get();
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        String path = String.valueOf(exchange.getRequestURI().getPath());
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JSONObject answer;
        try {
            answer = answer(path.substring(path.lastIndexOf('/') + 1), form);
        } catch (JSONException | NumberFormatException e) {
            answer = null;
        }
        byte[] body = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized JSONObject answer(String page, Map<String, String> form) throws JSONException {
        switch (page) {
            case "adslist.php":
                JSONArray appAds = ads.optJSONArray(String.valueOf(form.get("appid")));
                return new JSONObject().put("adslist", appAds == null ? new JSONArray() : appAds);
            case "category.php":
                return new JSONObject().put("category", categories);
            case "groups.php":
                if (form.containsKey("groupname")) {
                    return addGroup(form);
                }
                int categoryId = Integer.parseInt(String.valueOf(form.get("categoryid")));
                return new JSONObject().put("Groups", groupsWhere(group -> group.optInt("categoryid") == categoryId));
            case "searchgroup.php":
                String text = String.valueOf(form.get("text")).toLowerCase();
                return new JSONObject().put("data", groupsWhere(group -> group.optString("groupname").toLowerCase().contains(text)));
            default:
                return null;
        }
    }

    private JSONArray groupsWhere(Predicate<JSONObject> test) {
        JSONArray found = new JSONArray();
        for (int i = 0; i < groups.length(); i++) {
            if (test.test(groups.optJSONObject(i))) {
                found.put(groups.optJSONObject(i));
            }
        }
        return found;
    }

    private JSONObject addGroup(Map<String, String> form) throws JSONException {
        String link = String.valueOf(form.get("linked"));
        int groupId = 0;
        for (int i = 0; i < groups.length(); i++) {
            if (groups.optJSONObject(i).optString("linked").equals(link)) {
                return new JSONObject().put("isSuccess", "false").put("massage", "This group link is already listed");
            }
            groupId = Math.max(groupId, groups.optJSONObject(i).optInt("groupid"));
        }
        JSONObject group = new JSONObject()
                .put("categoryid", Integer.parseInt(String.valueOf(form.get("categoryid"))))
                .put("groupid", groupId + 1)
                .put("linked", link);
        for (String key : new String[] {"groupname", "image", "groupowner", "ownercontect", "language", "country"}) {
            group.put(key, form.get(key));
        }
        groups.put(group);
        return new JSONObject().put("isSuccess", "true").put("massage", "Group added");
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
