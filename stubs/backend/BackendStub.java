// Stand-in for the panel backend (a server that can't be had here): a small HTTP server that
// computes each answer from the data file backend.json, read anew for every request.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;

public final class BackendStub {
    public static HttpServer start(int port, String dataPath) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String answer;
            try {
                answer = answer(exchange, new JSONObject(new String(Files.readAllBytes(Paths.get(dataPath)), StandardCharsets.UTF_8)));
            } catch (Exception e) {
                answer = null;
            }
            byte[] body = (answer == null ? "not found" : answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    static String answer(HttpExchange exchange, JSONObject data) throws Exception {
        Map<String, String> params = new HashMap<>();
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                params.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        boolean appKey = data.getString("appkey").equals(exchange.getRequestHeaders().getFirst("appkey"));
        JSONObject login = find(data.getJSONArray("logins"), "key", params.get("password"));
        JSONArray servers = data.getJSONArray("servers");
        switch (exchange.getRequestURI().getPath()) {
            case "/panel/getLogin":
                if (!appKey || login == null) {
                    return error("Invalid key!");
                }
                if (daysLeft(login.getString("expired_on")) < 1) {
                    return error("Your key has expired!");
                }
                JSONObject details = new JSONObject(login.toString());
                details.remove("key");
                return new JSONObject().put("error", "false").put("details", details).toString();
            case "/panel/getNews":
                return appKey && login != null ? new JSONObject().put("error", "false").put("news", data.getString("news")).toString()
                        : error("Invalid key!");
            case "/vpnbackend/test/Api/getOCSVpnServerList":
                return servers.length() == 0 ? "\"no available vpn server\"" : servers.toString();
            case "/vpnbackend/test/Api/verifyUK":
                JSONObject user = find(data.getJSONArray("users"), "username", params.get("userssh"));
                if (user == null || !user.getString("password").equals(params.get("password"))) {
                    return "\"no user\"";
                }
                return new JSONObject(user.toString()).put("days", String.valueOf(daysLeft(user.getString("expiredate")))).toString();
            case "/subscribe":
                StringBuilder links = new StringBuilder();
                for (int i = 0; i < servers.length(); i++) {
                    JSONObject s = servers.getJSONObject(i);
                    links.append("trojan://").append(encode(s.getString("password"))).append('@').append(s.getString("host"))
                            .append(':').append(s.getInt("port")).append("?sni=").append(encode(s.getString("sni")))
                            .append('#').append(encode(s.getString("remark"))).append('\n');
                }
                return links.toString();
            default:
                return null;
        }
    }

    static JSONObject find(JSONArray array, String key, String value) throws Exception {
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).getString(key).equals(value)) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }

    static long daysLeft(String date) {
        return ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(date));
    }

    static String error(String message) throws Exception {
        return new JSONObject().put("error", "true").put("message", message).toString();
    }

    static String encode(String text) throws Exception {
        return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : "stubs/backend/backend.json");
    }
}
