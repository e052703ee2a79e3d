// Stand-in for the messenger's API: an HTTP server on 127.0.0.1 that answers GET /device/pending
// with the items the host queued, for the one bearer token it was started with.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ApiServer {
    private final String token;
    private final HttpServer server;
    private final List<Map<String, Object>> items = new ArrayList<>();

    public ApiServer(String token) {
        this.token = token;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/device/pending", this::pending);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Queues one pending item (keys id, kind, name, person, photo, at); later items are newer. */
    public synchronized void queue(Map<String, Object> item) {
        items.add(item);
    }

    public void close() {
        server.stop(0);
    }

    /** All items in the order queued; with ?latest=KIND only that kind, newest first. */
    private void pending(HttpExchange exchange) throws IOException {
        try (exchange) {
            if (!("Bearer " + token).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                exchange.sendResponseHeaders(401, -1);
                return;
            }
            String query = exchange.getRequestURI().getQuery();
            String latest = query != null && query.startsWith("latest=") ? query.substring(7) : null;
            List<Object> answer = new ArrayList<>();
            synchronized (this) {
                for (Map<String, Object> item : items) {
                    if (latest == null || latest.equals(item.get("kind"))) answer.add(new JSONObject(item));
                }
            }
            if (latest != null) Collections.reverse(answer);
            byte[] body = new JSONObject().put("items", new JSONArray(answer)).toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }
}
