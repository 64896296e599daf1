/* Stand-in for the app maker's server: answers the update flag, the list of the maker's other apps and the package notice, on loopback. */
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP server on 127.0.0.1. GET /flag answers {"flag": ...} and GET /apps the array of apps, both
 * from the data file, read again on each request. POST /notify records the form fields
 * from_package_name and to_package_name and answers with what was recorded.
 */
public class AppServer {
    private final HttpServer server;
    private final ExecutorService executor;
    private final Path dataFile;
    private final List<Map<String, String>> recorded = new ArrayList<>();

    private AppServer(HttpServer server, ExecutorService executor, Path dataFile) {
        this.server = server;
        this.executor = executor;
        this.dataFile = dataFile;
    }

    /**
     * Starts a server on 127.0.0.1 at the port answering from the data file.
     */
    public static AppServer start(int port, Path dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        AppServer appServer = new AppServer(server, executor, dataFile);
        server.createContext("/flag", appServer.new FlagHandler());
        server.createContext("/apps", appServer.new AppsHandler());
        server.createContext("/notify", appServer.new NotifyHandler());
        server.setExecutor(executor);
        server.start();
        return appServer;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * The notices recorded so far, oldest first.
     */
    public List<Map<String, String>> notices() {
        synchronized (recorded) {
            return new ArrayList<>(recorded);
        }
    }

    public static void main(String[] args) throws IOException {
        start(8765, Paths.get("stubs/appserver/data.json"));
        System.out.println("App server on http://127.0.0.1:8765/");
    }

    private Map<String, Object> readData() throws IOException {
        String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
        Object data = new JsonReader(text).readDocument();
        if (!(data instanceof Map)) {
            throw new IOException("data file is not a JSON object");
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> map = (Map<String, Object>) data;
        return map;
    }

    private static void answer(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }

    /**
     * Answers 405 unless the method is the expected one; true when the request may go on.
     */
    private static boolean expectMethod(HttpExchange exchange, String method) throws IOException {
        if (method.equals(exchange.getRequestMethod())) {
            return true;
        }
        answer(exchange, 405, "{\"error\": \"method not allowed\"}");
        return false;
    }

    private final class FlagHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            if (!expectMethod(exchange, "GET")) {
                return;
            }
            try {
                Object flag = readData().get("flag");
                if (!(flag instanceof Boolean)) {
                    answer(exchange, 500, "{\"error\": \"no flag in the data file\"}");
                    return;
                }
                answer(exchange, 200, "{\"flag\": " + flag + "}");
            } catch (IOException e) {
                answer(exchange, 500, "{\"error\": " + quote(String.valueOf(e.getMessage())) + "}");
            }
        }
    }

    private final class AppsHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            if (!expectMethod(exchange, "GET")) {
                return;
            }
            try {
                Object apps = readData().get("apps");
                if (!(apps instanceof List)) {
                    answer(exchange, 500, "{\"error\": \"no apps in the data file\"}");
                    return;
                }
                StringBuilder body = new StringBuilder("[");
                for (Object app : (List<?>) apps) {
                    if (!(app instanceof Map)) {
                        continue;
                    }
                    Map<?, ?> fields = (Map<?, ?>) app;
                    if (body.length() > 1) {
                        body.append(", ");
                    }
                    body.append("{\"package_name\": ").append(quote(String.valueOf(fields.get("package_name"))))
                            .append(", \"name\": ").append(quote(String.valueOf(fields.get("name"))))
                            .append('}');
                }
                body.append(']');
                answer(exchange, 200, body.toString());
            } catch (IOException e) {
                answer(exchange, 500, "{\"error\": " + quote(String.valueOf(e.getMessage())) + "}");
            }
        }
    }

    private final class NotifyHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            if (!expectMethod(exchange, "POST")) {
                return;
            }
            Map<String, String> form = parseForm(readBody(exchange.getRequestBody()));
            String from = form.get("from_package_name");
            String to = form.get("to_package_name");
            if (from == null || to == null) {
                answer(exchange, 400, "{\"error\": \"from_package_name and to_package_name are required\"}");
                return;
            }
            Map<String, String> notice = new LinkedHashMap<>();
            notice.put("from_package_name", from);
            notice.put("to_package_name", to);
            int count;
            synchronized (recorded) {
                recorded.add(Collections.unmodifiableMap(notice));
                count = recorded.size();
            }
            answer(exchange, 200, "{\"recorded\": " + count
                    + ", \"from_package_name\": " + quote(from)
                    + ", \"to_package_name\": " + quote(to) + "}");
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, read);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            switch (ch) {
                case '"':
                    out.append("\\\"");
                    break;
                case '\\':
                    out.append("\\\\");
                    break;
                case '\n':
                    out.append("\\n");
                    break;
                case '\r':
                    out.append("\\r");
                    break;
                case '\t':
                    out.append("\\t");
                    break;
                default:
                    if (ch < 0x20) {
                        out.append(String.format("\\u%04x", (int) ch));
                    } else {
                        out.append(ch);
                    }
            }
        }
        return out.append('"').toString();
    }

    /**
     * A small JSON reader for the data file: objects become Maps, arrays Lists, strings Strings,
     * true/false Booleans, numbers Doubles and null null.
     */
    static final class JsonReader {
        private final String text;
        private int pos;

        JsonReader(String text) {
            this.text = text;
        }

        Object readDocument() throws IOException {
            Object value = readValue();
            skipSpace();
            if (pos != text.length()) {
                throw error("text after the JSON value");
            }
            return value;
        }

        private Object readValue() throws IOException {
            skipSpace();
            if (pos >= text.length()) {
                throw error("unexpected end");
            }
            char ch = text.charAt(pos);
            if (ch == '{') {
                return readObject();
            } else if (ch == '[') {
                return readArray();
            } else if (ch == '"') {
                return readString();
            } else if (text.startsWith("true", pos)) {
                pos += 4;
                return Boolean.TRUE;
            } else if (text.startsWith("false", pos)) {
                pos += 5;
                return Boolean.FALSE;
            } else if (text.startsWith("null", pos)) {
                pos += 4;
                return null;
            }
            return readNumber();
        }

        private Map<String, Object> readObject() throws IOException {
            Map<String, Object> map = new LinkedHashMap<>();
            pos++;
            skipSpace();
            if (peek() == '}') {
                pos++;
                return map;
            }
            while (true) {
                skipSpace();
                if (peek() != '"') {
                    throw error("expected a key");
                }
                String key = readString();
                skipSpace();
                expect(':');
                map.put(key, readValue());
                skipSpace();
                if (peek() == ',') {
                    pos++;
                } else {
                    expect('}');
                    return map;
                }
            }
        }

        private List<Object> readArray() throws IOException {
            List<Object> list = new ArrayList<>();
            pos++;
            skipSpace();
            if (peek() == ']') {
                pos++;
                return list;
            }
            while (true) {
                list.add(readValue());
                skipSpace();
                if (peek() == ',') {
                    pos++;
                } else {
                    expect(']');
                    return list;
                }
            }
        }

        private String readString() throws IOException {
            StringBuilder out = new StringBuilder();
            pos++;
            while (true) {
                if (pos >= text.length()) {
                    throw error("unterminated string");
                }
                char ch = text.charAt(pos++);
                if (ch == '"') {
                    return out.toString();
                }
                if (ch != '\\') {
                    out.append(ch);
                    continue;
                }
                if (pos >= text.length()) {
                    throw error("unterminated string");
                }
                char escaped = text.charAt(pos++);
                switch (escaped) {
                    case 'n':
                        out.append('\n');
                        break;
                    case 't':
                        out.append('\t');
                        break;
                    case 'r':
                        out.append('\r');
                        break;
                    case 'b':
                        out.append('\b');
                        break;
                    case 'f':
                        out.append('\f');
                        break;
                    case 'u':
                        if (pos + 4 > text.length()) {
                            throw error("bad unicode escape");
                        }
                        try {
                            out.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
                        } catch (NumberFormatException e) {
                            throw error("bad unicode escape");
                        }
                        pos += 4;
                        break;
                    default:
                        out.append(escaped);
                }
            }
        }

        private Double readNumber() throws IOException {
            int start = pos;
            while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0) {
                pos++;
            }
            try {
                return Double.valueOf(text.substring(start, pos));
            } catch (NumberFormatException e) {
                throw error("unexpected character");
            }
        }

        private void skipSpace() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
        }

        private char peek() throws IOException {
            if (pos >= text.length()) {
                throw error("unexpected end");
            }
            return text.charAt(pos);
        }

        private void expect(char ch) throws IOException {
            if (peek() != ch) {
                throw error("expected '" + ch + "'");
            }
            pos++;
        }

        private IOException error(String message) {
            return new IOException("bad JSON in the data file at " + pos + ": " + message);
        }
    }
}
