/* Stand-in for the app maker's server: answers the update flag, the list of the maker's other apps and the package notice, on loopback. */
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * HTTP server on 127.0.0.1 answering from the data file, read on each request: GET /flag gives
 * {"flag": ...}, GET /apps the array of apps; POST /notify records the form fields
 * from_package_name and to_package_name and answers with what was recorded. Other paths get 404,
 * a failure 500.
 */
public class AppServer implements HttpHandler {
    private final HttpServer server;
    private final Path dataFile;
    private final List<Map<String, String>> recorded = new ArrayList<>();

    private AppServer(HttpServer server, Path dataFile) {
        this.server = server;
        this.dataFile = dataFile;
    }

    public static AppServer start(int port, Path dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        AppServer appServer = new AppServer(server, dataFile);
        server.createContext("/", appServer);
        server.start();
        return appServer;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The notices recorded so far, oldest first.
     */
    public List<Map<String, String>> notices() {
        synchronized (recorded) {
            return new ArrayList<>(recorded);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int code = 200;
        String body;
        try {
            if (path.equals("/flag")) {
                body = new JSONObject().put("flag", readData().get("flag")).toString();
            } else if (path.equals("/apps")) {
                body = readData().getJSONArray("apps").toString();
            } else if (path.equals("/notify")) {
                body = record(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            } else {
                code = 404;
                body = "{\"error\": \"not found\"}";
            }
        } catch (Exception e) {
            code = 500;
            body = "{\"error\": " + JSONObject.quote(String.valueOf(e)) + "}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject readData() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
    }

    private String record(String form) throws Exception {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            String[] parts = pair.split("=", 2);
            fields.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        }
        Map<String, String> notice = new LinkedHashMap<>();
        for (String key : new String[] {"from_package_name", "to_package_name"}) {
            if (fields.get(key) == null) {
                throw new IllegalArgumentException(key + " is required");
            }
            notice.put(key, fields.get(key));
        }
        int count;
        synchronized (recorded) {
            recorded.add(notice);
            count = recorded.size();
        }
        return new JSONObject(notice).put("recorded", count).toString();
    }
}
