/*
 * Serves HTTP responses on the loopback interface from the JDK's HttpServer. file() registers
 * exact-path bodies, firebase() sets a JSON tree that is walked by path, and hits() counts
 * requests per path. Every request goes through handle on the server's own threads, which is why
 * the maps are concurrent and the tree is volatile.
 */
package testsupport;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * HTTP server on 127.0.0.1 for tests: a Firebase-REST style JSON tree (GET /a/b.json walks the
 * tree) and exact-path files.
 */
public class LocalServer implements AutoCloseable {
    private final HttpServer server;
    private final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
    private final Map<String, String> types = new ConcurrentHashMap<>();
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();
    private volatile JsonElement tree;

    public LocalServer() throws IOException {
        // Port 0 binds any free port; url() reports the one actually bound.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public LocalServer firebase(String jsonTree) {
        tree = JsonParser.parseString(jsonTree);
        return this;
    }

    public LocalServer file(String path, byte[] body, String contentType) {
        bodies.put(path, body);
        types.put(path, contentType);
        return this;
    }

    public int hits(String path) {
        return hits.getOrDefault(path, 0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // Counted before the lookup, so requests that get a 404 are counted too.
        hits.merge(path, 1, Integer::sum);
        byte[] body = bodies.get(path);
        String type = types.get(path);
        // A registered file wins over the tree, and the tree only answers paths ending in .json.
        if (body == null && tree != null && path.endsWith(".json")) {
            JsonElement node = tree;
            // Drops the leading slash and the five characters of .json: /a/b.json walks a, then b;
            // empty parts are skipped, so /.json returns the whole tree.
            for (String part : path.substring(1, path.length() - 5).split("/")) {
                if (part.isEmpty()) continue;
                // A missing key, or a non-object on the way, makes node null for the rest of the
                // walk.
                node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(part) : null;
            }
            // A null node is sent as the text null with status 200.
            body = String.valueOf(node).getBytes(StandardCharsets.UTF_8);
            type = "application/json";
        }
        if (body == null) {
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            // The declared length is the byte count, so the whole body is written before close.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
