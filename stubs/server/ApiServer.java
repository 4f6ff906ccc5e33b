/*
 * Stand-in for the servers the app calls (weather, locations, offers, articles, webcams, share upload, ...),
 * which can't be had here. JDK only; run:  java stubs/server/ApiServer.java PORT DATA_DIR
 * Every answer is computed from the request and from the data files in DATA_DIR (stubs/data): the nearest
 * stored place, the units and the time range asked for. Each area of the app has its own register method.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {

    interface Handler {
        Object answer(Map<String, String> query, HttpExchange exchange) throws Exception;
    }

    static Path data;

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        data = Path.of(args.length > 1 ? args[1] : "stubs/data");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        registerWeather(server);
        registerOffers(server);
        registerArticles(server);
        registerLauncher(server);
        registerAds(server);
        registerStart(server);
        server.start();
        System.out.println("ApiServer listening on 127.0.0.1:" + port);
    }

    // ---- weather, air pollution, storms, geocoding, IP location (saved locations and weather data) ----
    static void registerWeather(HttpServer server) {
    }

    // ---- offers (apps and games market) ----
    static void registerOffers(HttpServer server) {
    }

    // ---- articles and image share upload ----
    static void registerArticles(HttpServer server) {
        // sponsored articles, a page from startFrom, newest first (sort=new) or most read first (sort=popular)
        route(server, "/api/v1/sponsored/targeted", (q, ex) -> Map.of("articles", articlesPage(
                Integer.parseInt(q.getOrDefault("startFrom", "0")), q.getOrDefault("sort", "new"))));
    }

    static final int ARTICLES_PAGE = 10;

    static List<Map<String, Object>> articlesPage(int startFrom, String sort) throws IOException {
        List<Map<String, String>> rows = table("articles/articles.tsv");
        if (sort.equals("popular")) rows.sort((a, b) -> Integer.parseInt(b.get("views")) - Integer.parseInt(a.get("views")));
        else if (sort.equals("new")) rows.sort((a, b) -> b.get("pubDate").compareTo(a.get("pubDate")));
        else throw new IllegalArgumentException("unknown sort " + sort);
        List<Map<String, Object>> page = new ArrayList<>();
        for (Map<String, String> row : rows.subList(Math.min(startFrom, rows.size()), Math.min(startFrom + ARTICLES_PAGE, rows.size()))) {
            page.add(Map.of("id", Integer.parseInt(row.get("id")), "title", row.get("title"), "url", row.get("url"), "pubDate", row.get("pubDate")));
        }
        return page;
    }

    // ---- launcher pages (personalisation, welcome) ----
    static void registerLauncher(HttpServer server) {
    }

    // ---- ads plumbing ----
    static void registerAds(HttpServer server) {
    }

    // ---- app start, maps, webcams, ... ----
    static void registerStart(HttpServer server) {
    }

    // ---- shared plumbing ----

    /** Serves path: the handler's answer is written as JSON (a String is sent as it is); a thrown error is a 400. */
    static void route(HttpServer server, String path, Handler handler) {
        server.createContext(path, exchange -> {
            try {
                Object answer = handler.answer(query(exchange), exchange);
                String body = answer instanceof String ? (String) answer : json(answer);
                send(exchange, 200, body);
            } catch (Exception e) {
                send(exchange, 400, json(Map.of("cod", 400, "message", String.valueOf(e.getMessage()))));
            }
        });
    }

    static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body.startsWith("<") ? "application/xml" : "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    /** Rows of a tab-separated data file, keyed by the names in its first line. */
    static List<Map<String, String>> table(String file) throws IOException {
        List<Map<String, String>> rows = new ArrayList<>();
        Iterator<String> lines = Files.readAllLines(data.resolve(file)).iterator();
        String[] names = lines.next().split("\t");
        while (lines.hasNext()) {
            String line = lines.next();
            if (line.isBlank()) continue;
            String[] cells = line.split("\t", -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < names.length; i++) row.put(names[i], i < cells.length ? cells[i] : "");
            rows.add(row);
        }
        return rows;
    }

    /** JSON text of maps, lists, strings, numbers, booleans and null. */
    static String json(Object value) {
        StringBuilder out = new StringBuilder();
        write(out, value);
        return out.toString();
    }

    private static void write(StringBuilder out, Object value) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof Map) {
            out.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!first) out.append(',');
                first = false;
                write(out, String.valueOf(e.getKey()));
                out.append(':');
                write(out, e.getValue());
            }
            out.append('}');
        } else if (value instanceof Iterable) {
            out.append('[');
            boolean first = true;
            for (Object item : (Iterable<?>) value) {
                if (!first) out.append(',');
                first = false;
                write(out, item);
            }
            out.append(']');
        } else if (value instanceof Number || value instanceof Boolean) {
            out.append(value);
        } else {
            out.append('"');
            for (char c : value.toString().toCharArray()) {
                if (c == '"' || c == '\\') out.append('\\').append(c);
                else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
                else out.append(c);
            }
            out.append('"');
        }
    }
}
