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
        registerAlerts(server);
        registerMaps(server);
        server.start();
        System.out.println("ApiServer listening on 127.0.0.1:" + port);
    }

    // ---- weather, air pollution, storms, geocoding, IP location (saved locations and weather data) ----
    static void registerWeather(HttpServer server) {
        // Neither OpenWeatherMap route reads appid, where the real API answers 401 to a request
        // without a valid key.
        route(server, "/data/2.5/onecall", (q, ex) -> oneCall(q));
        route(server, "/data/2.5/air_pollution", (q, ex) -> airPollution(q));
        route(server, "/hurricanes", (q, ex) -> hurricanes(q));
        route(server, "/geocoding/v1/cities", (q, ex) -> nearestPlaces(num(q, "latitude"), num(q, "longitude"), 5));
        route(server, "/autocomplete/v1/cities", (q, ex) -> searchPlaces(q.getOrDefault("prefix", ""),
                Integer.parseInt(q.getOrDefault("limit", "10"))));
        route(server, "/geolocation/v1/iplocate", (q, ex) -> ipLocate(ex.getRemoteAddress().getAddress().getHostAddress()));
    }

    static final Map<Integer, String[]> CONDITIONS = Map.of(
            200, new String[]{"Thunderstorm", "thunderstorm with light rain", "11"},
            500, new String[]{"Rain", "light rain", "10"},
            501, new String[]{"Rain", "moderate rain", "10"},
            600, new String[]{"Snow", "light snow", "13"},
            800, new String[]{"Clear", "clear sky", "01"},
            801, new String[]{"Clouds", "few clouds", "02"},
            802, new String[]{"Clouds", "scattered clouds", "03"},
            803, new String[]{"Clouds", "broken clouds", "04"},
            804, new String[]{"Clouds", "overcast clouds", "04"});

    static double num(Map<String, String> q, String name) {
        String value = q.get(name);
        double number = value == null || value.isEmpty() ? Double.NaN : Double.parseDouble(value);
        if (!Double.isFinite(number)) throw new IllegalArgumentException("missing " + name);
        return number;
    }

    /** Great-circle distance in kilometres. */
    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }

    static List<Map<String, String>> placesByDistance(double lat, double lon) throws IOException {
        List<Map<String, String>> places = table("weather/places.tsv");
        places.sort(java.util.Comparator.comparingDouble(p -> distanceKm(lat, lon, d(p, "lat"), d(p, "lon"))));
        return places;
    }

    static double d(Map<String, String> row, String name) {
        return Double.parseDouble(row.get(name));
    }

    static Map<String, Object> locationResult(Map<String, String> p) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", Long.parseLong(p.get("id")));
        for (String key : new String[]{"name", "asciiName", "area1Code", "area1Name", "countryCode", "countryName", "postCode"}) {
            r.put(key, p.get(key));
        }
        r.put("popSize", Long.parseLong(p.get("popSize")));
        r.put("latitude", d(p, "lat"));
        r.put("longitude", d(p, "lon"));
        r.put("timeZone", p.get("timeZone"));
        return r;
    }

    static List<Object> nearestPlaces(double lat, double lon, int limit) throws IOException {
        List<Object> out = new ArrayList<>();
        for (Map<String, String> p : placesByDistance(lat, lon)) {
            if (out.size() == limit) break;
            out.add(locationResult(p));
        }
        return out;
    }

    /** Places whose name starts with the prefix (any case), the most populous first. */
    static List<Object> searchPlaces(String prefix, int limit) throws IOException {
        List<Map<String, String>> places = table("weather/places.tsv");
        places.removeIf(p -> !p.get("name").toLowerCase().startsWith(prefix.toLowerCase())
                && !p.get("asciiName").toLowerCase().startsWith(prefix.toLowerCase()));
        places.sort(java.util.Comparator.comparingLong((Map<String, String> p) -> Long.parseLong(p.get("popSize"))).reversed());
        List<Object> out = new ArrayList<>();
        for (Map<String, String> p : places) {
            if (out.size() == limit) break;
            out.add(locationResult(p));
        }
        return out;
    }

    /** The place whose ip column the caller's address starts with, else the first place. */
    static Object ipLocate(String address) throws IOException {
        List<Map<String, String>> places = table("weather/places.tsv");
        for (Map<String, String> p : places) {
            if (!p.get("ip").isEmpty() && address.startsWith(p.get("ip"))) return locationResult(p);
        }
        return locationResult(places.get(0));
    }

    /** Converts a Celsius temperature to the asked units: standard (Kelvin), metric, imperial. */
    static double temperature(double celsius, String units) {
        switch (units) {
            case "metric": return round(celsius);
            case "imperial": return round(celsius * 9 / 5 + 32);
            default: return round(celsius + 273.15);
        }
    }

    static double speed(double metresPerSecond, String units) {
        return round("imperial".equals(units) ? metresPerSecond * 2.23694 : metresPerSecond);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /**
     * The place's temperature at a time: its yearly mean, shifted by season (the other way round
     * south of the equator) and by the hour of the day (coolest near 03:00, warmest near 15:00).
     */
    static double celsiusAt(Map<String, String> p, long epochSecond) {
        long local = epochSecond + Long.parseLong(p.get("utcOffset"));
        double dayOfYear = (local / 86400.0) % 365.25;
        double hour = (local % 86400) / 3600.0;
        double season = d(p, "seasonC") * Math.cos(2 * Math.PI * (dayOfYear - 200) / 365.25) * Math.signum(d(p, "lat"));
        return d(p, "tempC") + season + d(p, "rangeC") / 2 * Math.cos(2 * Math.PI * (hour - 15) / 24);
    }

    static boolean isDay(Map<String, String> p, long epochSecond) {
        long hour = ((epochSecond + Long.parseLong(p.get("utcOffset"))) % 86400) / 3600;
        return hour >= 6 && hour < 18;
    }

    /** Rain in mm per hour: the place's rate, in showers that come and go every six hours. */
    static double rainAt(Map<String, String> p, long epochSecond) {
        double rate = d(p, "rainMm");
        return rate == 0 ? 0 : round(rate * (0.6 + 0.4 * Math.sin(2 * Math.PI * epochSecond / 21600.0)));
    }

    static List<Object> weather(Map<String, String> p, long epochSecond) {
        int id = Integer.parseInt(p.get("condition"));
        String[] c = CONDITIONS.get(id);
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("id", id);
        w.put("main", c[0]);
        w.put("description", c[1]);
        w.put("icon", c[2] + (isDay(p, epochSecond) ? "d" : "n"));
        return List.of(w);
    }

    /**
     * No dew_point is given, and hourly points carry no pop, though OpenWeatherMap's One Call
     * answer includes both.
     */
    static Map<String, Object> dataPoint(Map<String, String> p, long t, String units) {
        Map<String, Object> m = new LinkedHashMap<>();
        double celsius = celsiusAt(p, t);
        double wind = d(p, "windMs") * (1 + 0.2 * Math.sin(2 * Math.PI * t / 86400.0));
        m.put("dt", t);
        m.put("temp", temperature(celsius, units));
        m.put("feels_like", temperature(celsius - 0.7 * wind, units));
        m.put("pressure", d(p, "pressure"));
        m.put("humidity", d(p, "humidity"));
        m.put("uvi", isDay(p, t) ? round(Math.max(0, 10 - Math.abs(d(p, "lat")) / 8) * (1 - d(p, "clouds") / 200)) : 0.0);
        m.put("clouds", d(p, "clouds"));
        m.put("visibility", rainAt(p, t) > 0 ? 6000 : 10000);
        m.put("wind_speed", speed(wind, units));
        m.put("wind_deg", (Long.parseLong(p.get("id")) + t / 3600 * 7) % 360);
        m.put("wind_gust", speed(wind * 1.6, units));
        m.put("weather", weather(p, t));
        double rain = rainAt(p, t);
        if (rain > 0) m.put("rain", Map.of("1h", rain, "3h", round(rain * 3)));
        return m;
    }

    static Map<String, Object> temps(Map<String, String> p, long dayStart, String units, boolean withMinMax) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("day", temperature(celsiusAt(p, dayStart + 12 * 3600), units));
        if (withMinMax) {
            m.put("min", temperature(celsiusAt(p, dayStart + 3 * 3600), units));
            m.put("max", temperature(celsiusAt(p, dayStart + 15 * 3600), units));
        }
        m.put("night", temperature(celsiusAt(p, dayStart), units));
        m.put("eve", temperature(celsiusAt(p, dayStart + 18 * 3600), units));
        m.put("morn", temperature(celsiusAt(p, dayStart + 6 * 3600), units));
        return m;
    }

    /**
     * The one-call forecast of the place nearest to lat/lon: current, 60 minutes, 48 hours, 8 days
     * and the alerts of the coming two days, in the asked units (standard when none); parts named
     * in exclude are left out.
     */
    static Map<String, Object> oneCall(Map<String, String> q) throws IOException {
        double lat = num(q, "lat"), lon = num(q, "lon");
        String units = q.getOrDefault("units", "standard").toLowerCase();
        if (!List.of("standard", "metric", "imperial").contains(units)) throw new IllegalArgumentException("unknown units " + units);
        List<String> exclude = List.of(q.getOrDefault("exclude", "").split(","));
        // Answers for the nearest stored place, with its timezone and offset, where OpenWeatherMap
        // computes the forecast for the exact point asked.
        Map<String, String> p = placesByDistance(lat, lon).get(0);
        long offset = Long.parseLong(p.get("utcOffset"));
        long now = System.currentTimeMillis() / 1000;
        long hour = now - now % 3600;
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("lat", lat);
        out.put("lon", lon);
        out.put("timezone", p.get("timeZone"));
        out.put("timezone_offset", offset);
        if (!exclude.contains("current")) out.put("current", dataPoint(p, now, units));
        if (!exclude.contains("minutely")) {
            List<Object> minutes = new ArrayList<>();
            for (int i = 0; i < 60; i++) {
                long t = now - now % 60 + i * 60L;
                minutes.add(Map.of("dt", t, "precipitation", rainAt(p, t)));
            }
            out.put("minutely", minutes);
        }
        if (!exclude.contains("hourly")) {
            List<Object> hours = new ArrayList<>();
            for (int i = 0; i < 48; i++) hours.add(dataPoint(p, hour + i * 3600L, units));
            out.put("hourly", hours);
        }
        if (!exclude.contains("daily")) {
            long localMidnight = (now + offset) - (now + offset) % 86400 - offset;
            List<Object> days = new ArrayList<>();
            for (int i = 0; i < 8; i++) {
                long dayStart = localMidnight + i * 86400L;
                Map<String, Object> day = dataPoint(p, dayStart + 12 * 3600, units);
                day.remove("visibility");
                day.remove("rain");
                // Sunrise and sunset are fixed at 06:00 and 18:00 local time every day, where
                // OpenWeatherMap gives the times computed for the point and date.
                day.put("sunrise", dayStart + 6 * 3600);
                day.put("sunset", dayStart + 18 * 3600);
                day.put("temp", temps(p, dayStart, units, true));
                day.put("feels_like", temps(p, dayStart, units, false));
                double rain = 0;
                for (int h = 0; h < 24; h++) rain += rainAt(p, dayStart + h * 3600L);
                day.put("pop", rain > 0 ? 0.8 : round(d(p, "clouds") / 200));
                if (rain > 0) day.put("rain", round(rain));
                days.add(day);
            }
            out.put("daily", days);
        }
        if (!exclude.contains("alerts")) {
            List<Object> alerts = new ArrayList<>();
            for (Map<String, String> a : table("weather/alerts.tsv")) {
                if (!a.get("placeId").equals(p.get("id"))) continue;
                long start = hour + Long.parseLong(a.get("startHours")) * 3600;
                if (start > now + 48 * 3600) continue;
                Map<String, Object> alert = new LinkedHashMap<>();
                alert.put("sender_name", a.get("sender"));
                alert.put("event", a.get("event"));
                alert.put("start", start);
                alert.put("end", start + Long.parseLong(a.get("durationHours")) * 3600);
                alert.put("description", a.get("description"));
                alert.put("tags", List.of(a.get("tags").split(",")));
                alerts.add(alert);
            }
            if (!alerts.isEmpty()) out.put("alerts", alerts);
        }
        return out;
    }

    /** Air quality of the place nearest to lat/lon: its index (1 good .. 5 very poor) and the particles it stands for. */
    static Map<String, Object> airPollution(Map<String, String> q) throws IOException {
        double lat = num(q, "lat"), lon = num(q, "lon");
        Map<String, String> p = placesByDistance(lat, lon).get(0);
        int aqi = Integer.parseInt(p.get("aqi"));
        double[] pm25 = {5, 15, 35, 60, 110};
        Map<String, Object> components = new LinkedHashMap<>();
        // Only four pollutants are given; OpenWeatherMap's air pollution answer also carries co,
        // no, so2 and nh3.
        components.put("pm2_5", pm25[aqi - 1]);
        components.put("pm10", pm25[aqi - 1] * 1.8);
        components.put("no2", 10.0 * aqi);
        components.put("o3", 40.0 + 20 * aqi);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("dt", System.currentTimeMillis() / 1000);
        item.put("main", Map.of("aqi", aqi));
        item.put("components", components);
        return Map.of("coord", Map.of("lat", lat, "lon", lon), "list", List.of(item));
    }

    /**
     * The storms of a season (year), only those still active when active=true. Times are hours from
     * the storm's current position: now for an active storm, else September 1st of its year. The
     * error cone widens along the forecast path. A year that the data holds no season of is served the
     * latest season before it, its dates moved into the year asked (none before it: no storms).
     */
    static Map<String, Object> hurricanes(Map<String, String> q) throws IOException {
        String year = q.getOrDefault("year", String.valueOf(java.time.Year.now().getValue()));
        boolean activeOnly = Boolean.parseBoolean(q.getOrDefault("active", "false"));
        List<Map<String, String>> rows = table("weather/storms.tsv");
        String season = rows.stream().map(r -> r.get("year")).filter(y -> y.compareTo(year) <= 0).max(String::compareTo).orElse(year);
        Map<String, Map<String, Object>> storms = new LinkedHashMap<>();
        for (Map<String, String> r : rows) {
            boolean active = Boolean.parseBoolean(r.get("active"));
            if (!r.get("year").equals(season) || (activeOnly && !active)) continue;
            Map<String, Object> storm = storms.computeIfAbsent(r.get("name"), name -> {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", name);
                m.put("isActive", active);
                m.put("track", new ArrayList<>());
                m.put("forecast", new ArrayList<>());
                return m;
            });
            long base = active ? System.currentTimeMillis() / 1000
                    : java.time.LocalDate.of(Integer.parseInt(year), 9, 1).toEpochSecond(java.time.LocalTime.NOON, java.time.ZoneOffset.UTC);
            Map<String, Object> details = new LinkedHashMap<>();
            details.put("stormCat", r.get("cat"));
            details.put("movement", Map.of("direction", r.get("direction"), "speedMPH", d(r, "speedMPH")));
            details.put("windSpeedMPH", d(r, "windMPH"));
            Map<String, Object> position = new LinkedHashMap<>();
            position.put("loc", Map.of("lat", d(r, "lat"), "long", d(r, "lon")));
            position.put("timestamp", base + Long.parseLong(r.get("hour")) * 3600);
            position.put("details", details);
            if ("current".equals(r.get("kind"))) storm.put("currentPosition", position);
            else ((List<Object>) storm.get(r.get("kind"))).add(position);
        }
        for (Map<String, Object> storm : storms.values()) {
            List<Map<String, Object>> path = new ArrayList<>();
            if (storm.get("currentPosition") != null) path.add((Map<String, Object>) storm.get("currentPosition"));
            path.addAll((List<Map<String, Object>>) storm.get("forecast"));
            if (path.size() < 2) continue;
            List<Object> left = new ArrayList<>(), right = new ArrayList<>();
            for (int i = 0; i < path.size(); i++) {
                Map<?, ?> loc = (Map<?, ?>) path.get(i).get("loc");
                double lat = (Double) loc.get("lat"), lon = (Double) loc.get("long"), width = 0.3 + 0.4 * i;
                left.add(List.of(round(lon - width), round(lat + width)));
                right.add(0, List.of(round(lon + width), round(lat - width)));
            }
            left.addAll(right);
            left.add(left.get(0));
            storm.put("errorCones", Map.of("type", "Polygon", "coordinates", List.of(left)));
        }
        return Map.of("hurricanes", new ArrayList<>(storms.values()));
    }

    // ---- offers (apps and games market) ----
    static void registerOffers(HttpServer server) {
        // the offer categories, each with its parent (Games, Apps) and how many offers it holds
        route(server, "/api/cpa/categories", (q, ex) -> {
            Map<String, Map<String, Object>> categories = new LinkedHashMap<>();
            for (Map<String, String> row : table(OFFERS)) {
                categories.computeIfAbsent(row.get("category_id"), id -> {
                    Map<String, Object> c = new LinkedHashMap<>();
                    c.put("id", Integer.parseInt(id));
                    c.put("name", row.get("category"));
                    c.put("parent_id", Integer.parseInt(row.get("parent_id")));
                    c.put("parent_name", row.get("parent"));
                    c.put("count", 0);
                    return c;
                }).merge("count", 1, (n, one) -> (Integer) n + 1);
            }
            return new ArrayList<>(categories.values());
        });
        // one page of a category's offers (category 0: all offers, featured), from the 1-based offset
        route(server, "/api/cpa/offers", (q, ex) -> {
            int categoryId = Integer.parseInt(q.getOrDefault("categoryId", "0"));
            int start = Math.max(1, Integer.parseInt(q.getOrDefault("offset", "1")));
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> row : table(OFFERS)) {
                if (categoryId == 0 || Integer.parseInt(row.get("category_id")) == categoryId) rows.add(row);
            }
            rows.sort(java.util.Comparator.comparingInt(row -> Integer.parseInt(row.get("order"))));
            int end = Math.min(rows.size(), start + OFFERS_PAGE - 1);
            List<Map<String, Object>> offers = new ArrayList<>();
            for (Map<String, String> row : rows.subList(Math.min(start - 1, end), end)) {
                offers.add(offer(row, ex));
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("resultId", "cpa-" + categoryId + "-" + rows.size());
            page.put("startResult", start);
            page.put("endResult", end);
            page.put("totalResults", rows.size());
            page.put("validFor", 3600);
            page.put("offers", offers);
            return page;
        });
        // one offer of the ATA offers API: /api/ata/{id}
        route(server, "/api/ata/", (q, ex) -> {
            String id = ex.getRequestURI().getPath().substring("/api/ata/".length());
            for (Map<String, String> row : table(OFFERS)) {
                if (row.get("id").equals(id)) return Map.of("offer", offer(row, ex));
            }
            throw new IllegalArgumentException("no offer " + id);
        });
        // an offer's tracking link: redirects to the offer's store page
        server.createContext("/api/cpa/click", ex -> {
            String id = query(ex).get("offer");
            try {
                for (Map<String, String> row : table(OFFERS)) {
                    if (row.get("id").equals(id)) {
                        ex.getResponseHeaders().set("Location", "market://details?id=" + row.get("appId"));
                        ex.sendResponseHeaders(302, -1);
                        ex.close();
                        return;
                    }
                }
                send(ex, 404, json(Map.of("cod", 404, "message", "no offer " + id)));
            } catch (IOException e) {
                send(ex, 500, json(Map.of("cod", 500, "message", String.valueOf(e.getMessage()))));
            }
        });
    }

    static final String OFFERS = "offers.tsv";

    /** An offer row as the API gives it; its link is this server's tracking link for it. */
    static Map<String, Object> offer(Map<String, String> row, HttpExchange ex) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", Integer.parseInt(row.get("id")));
        o.put("appName", row.get("appName"));
        o.put("appId", row.get("appId"));
        o.put("appCategory", row.get("category"));
        o.put("subCategory", row.get("parent"));
        o.put("appDescription", row.get("description"));
        o.put("link", "http://" + ex.getRequestHeaders().getFirst("Host") + "/api/cpa/click?offer=" + row.get("id"));
        o.put("icon", "");
        o.put("rating_average", Double.parseDouble(row.get("rating")));
        o.put("order", Integer.parseInt(row.get("order")));
        o.put("target", row.get("target"));
        return o;
    }
    static final int OFFERS_PAGE = 10;

    // ---- articles and image share upload ----
    static void registerArticles(HttpServer server) {
        // sponsored articles, a page from startFrom, newest first (sort=new) or most read first (sort=popular)
        route(server, "/api/v1/sponsored/targeted", (q, ex) -> Map.of("articles", articlesPage(
                Integer.parseInt(q.getOrDefault("startFrom", "0")), q.getOrDefault("sort", "new"))));
        // articles/ID: the article's page (the url each article carries)
        route(server, "/articles/", (q, ex) -> {
            for (Map<String, String> row : table("articles/articles.tsv")) {
                if (row.get("id").equals(lastSegment(ex))) return "<!DOCTYPE html><html><head><title>" + row.get("title")
                        + "</title></head><body><h1>" + row.get("title") + "</h1><p>" + row.get("pubDate") + "</p></body></html>";
            }
            throw new IllegalArgumentException("no article " + lastSegment(ex));
        });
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
        // recommended launcher themes: ?featured=true keeps only the featured ones
        route(server, "/launcher/themes", (q, ex) -> {
            List<Map<String, String>> themes = new ArrayList<>();
            for (Map<String, String> row : table("launcher_themes.tsv")) {
                if (!"true".equals(q.get("featured")) || !row.get("featured").isEmpty()) themes.add(row);
            }
            return themes;
        });
    }

    // ---- ads plumbing ----
    static void registerAds(HttpServer server) {
    }

    // ---- app start, maps, webcams, ... ----
    static void registerStart(HttpServer server) {
        // terms, privacy: the plain page of that name in pages.tsv (the welcome screen's terms link, the settings'
        // privacy policy)
        for (String path : new String[]{"/terms", "/privacy"}) {
            route(server, path, (q, ex) -> {
                for (Map<String, String> row : table("pages.tsv")) {
                    if (row.get("page").equals(lastSegment(ex))) return "<!DOCTYPE html><html><head><title>" + row.get("title")
                            + "</title></head><body><h1>" + row.get("title") + "</h1><p>" + row.get("text") + "</p></body></html>";
                }
                throw new IllegalArgumentException("no page " + lastSegment(ex));
            });
        }
    }

    // ---- weather alerts of a place (alerts and storms tabs) ----
    static void registerAlerts(HttpServer server) {
        route(server, "/alerts", (q, ex) -> alerts(q));
    }

    /**
     * The alerts of the place nearest to lat/lon that start within two days, as the alerts tab reads
     * them: dates in epoch milliseconds, the same times as the one-call alerts, and the CAP severity
     * that the event's kind stands for (warning severe, watch moderate, else minor).
     */
    static Map<String, Object> alerts(Map<String, String> q) throws IOException {
        Map<String, String> p = placesByDistance(num(q, "lat"), num(q, "lon")).get(0);
        long now = System.currentTimeMillis() / 1000;
        long hour = now - now % 3600;
        List<Object> alerts = new ArrayList<>();
        List<Map<String, String>> rows = table("weather/alerts.tsv");
        for (int i = 0; i < rows.size(); i++) {
            Map<String, String> a = rows.get(i);
            if (!a.get("placeId").equals(p.get("id"))) continue;
            long start = hour + Long.parseLong(a.get("startHours")) * 3600;
            if (start > now + 48 * 3600) continue;
            String event = a.get("event");
            Map<String, Object> alert = new LinkedHashMap<>();
            alert.put("id", p.get("id") + "-" + i);
            alert.put("event", event);
            alert.put("headline", event + " issued by " + a.get("sender"));
            alert.put("senderName", a.get("sender"));
            alert.put("areaDescription", p.get("name") + ", " + p.get("area1Name"));
            alert.put("severity", event.contains("Warning") ? "Severe" : event.contains("Watch") ? "Moderate" : "Minor");
            alert.put("dateSent", hour * 1000);
            alert.put("dateEffective", start * 1000);
            alert.put("dateOnset", start * 1000);
            alert.put("dateExpires", (start + Long.parseLong(a.get("durationHours")) * 3600) * 1000);
            alert.put("description", a.get("description"));
            alerts.add(alert);
        }
        return Map.of("alerts", alerts);
    }

    // ---- maps and webcams: webcams near a point or in the map's box, a webcam's player page and
    // picture, and weather-layer map tiles ----
    static void registerMaps(HttpServer server) {
        // webcams/list/nearby=LAT,LON,RADIUS_KM: the webcams within the radius, the nearest first
        route(server, "/webcams/list/", (q, ex) -> {
            // Returns every webcam within the radius in one answer, with no key check, where the
            // webcams API this follows needs a key and pages its results by offset and limit.
            String[] a = lastSegment(ex).replace("nearby=", "").split(",");
            double lat = Double.parseDouble(a[0]), lon = Double.parseDouble(a[1]), km = Double.parseDouble(a[2]);
            List<Map<String, String>> cams = table("maps/webcams.tsv");
            cams.removeIf(c -> distanceKm(lat, lon, d(c, "lat"), d(c, "lon")) > km);
            cams.sort(java.util.Comparator.comparingDouble(c -> distanceKm(lat, lon, d(c, "lat"), d(c, "lon"))));
            return webCams(cams, ex);
        });
        // webcams/map/NE_LAT,NE_LON,SW_LAT,SW_LON,ZOOM: the webcams inside the box, at most 4 per zoom level
        route(server, "/webcams/map/", (q, ex) -> {
            String[] a = lastSegment(ex).split(",");
            double n = Double.parseDouble(a[0]), e = Double.parseDouble(a[1]), s = Double.parseDouble(a[2]), w = Double.parseDouble(a[3]);
            int limit = Math.max(4, 4 * (int) Double.parseDouble(a[4]));
            List<Map<String, String>> cams = table("maps/webcams.tsv");
            cams.removeIf(c -> d(c, "lat") > n || d(c, "lat") < s
                    || (w <= e ? d(c, "lon") < w || d(c, "lon") > e : d(c, "lon") < w && d(c, "lon") > e));
            return webCams(cams.subList(0, Math.min(limit, cams.size())), ex);
        });
        // webcams/player/ID: the embeddable player page of one webcam
        route(server, "/webcams/player/", (q, ex) -> {
            Map<String, String> c = webCam(lastSegment(ex));
            return "<!DOCTYPE html><html><head><title>" + c.get("title") + "</title></head><body><h1>" + c.get("title")
                    + "</h1><p>" + c.get("city") + ", " + c.get("country") + "</p><img src=\"" + address(ex)
                    + "webcams/image/" + c.get("id") + "\"><script>var cam = " + c.get("id") + ";</script></body></html>";
        });
        // airquality/?zoom=Z&lat=..&lng=..: the air-quality map page, with the nearest place's index (1 good .. 5 very poor)
        route(server, "/airquality/", (q, ex) -> {
            Map<String, String> p = placesByDistance(num(q, "lat"), num(q, "lng")).get(0);
            return "<!DOCTYPE html><html><body><h1>Air quality</h1><p>" + p.get("name") + ": index " + p.get("aqi")
                    + " of 5</p></body></html>";
        });
        // radar/?zoom=Z&lat=..&long=..: the radar map page, with the nearest place's rain
        route(server, "/radar/", (q, ex) -> {
            Map<String, String> p = placesByDistance(num(q, "lat"), num(q, "long")).get(0);
            return "<!DOCTYPE html><html><body><h1>Radar</h1><p>" + p.get("name") + ": " + p.get("rainMm")
                    + " mm/h</p></body></html>";
        });
        // webcams/image/ID: the webcam's picture, a plain PNG tinted by its latitude
        server.createContext("/webcams/image/", ex -> {
            Map<String, String> c = webCam(lastSegment(ex));
            float hue = (float) ((d(c, "lat") + 90) / 180);
            png(ex, 0xFF000000 | java.awt.Color.HSBtoRGB(hue, 0.5f, 0.8f), 160, 90);
        });
        // v1/owm/maps/tile/LAYER/X/Y/ZOOM: a tile tinted by the layer's value at the nearest place to its centre
        server.createContext("/v1/owm/maps/tile/", ex -> {
            String[] a = ex.getRequestURI().getPath().substring("/v1/owm/maps/tile/".length()).split("/");
            int x = Integer.parseInt(a[1]), y = Integer.parseInt(a[2]), zoom = Integer.parseInt(a[3]);
            double tiles = Math.pow(2, zoom);
            double lon = (x + 0.5) / tiles * 360 - 180;
            double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * (y + 0.5) / tiles))));
            png(ex, tileColour(a[0], placesByDistance(lat, lon).get(0)), 256, 256);
        });
    }

    static String lastSegment(HttpExchange ex) {
        String path = ex.getRequestURI().getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    static String address(HttpExchange ex) {
        return "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
    }

    static Map<String, String> webCam(String id) throws IOException {
        for (Map<String, String> c : table("maps/webcams.tsv")) {
            if (c.get("id").equals(id)) return c;
        }
        throw new IllegalArgumentException("no webcam " + id);
    }

    /** The webcams list answer: each webcam with its pictures, place, players (live, day, month) and pages. */
    static Map<String, Object> webCams(List<Map<String, String>> cams, HttpExchange ex) {
        String base = address(ex);
        List<Object> list = new ArrayList<>();
        for (Map<String, String> c : cams) {
            String id = c.get("id"), image = base + "webcams/image/" + id;
            Map<String, Object> urls = new LinkedHashMap<>();
            for (String size : new String[]{"icon", "thumbnail", "preview", "toenail"}) urls.put(size, image);
            Map<String, Object> player = new LinkedHashMap<>();
            for (String kind : new String[]{"live", "day", "month"}) {
                boolean available = c.get(kind).equals("1");
                player.put(kind, Map.of("available", available, "link", base + "webcams/player/" + id,
                        "embed", available ? base + "webcams/player/" + id : ""));
            }
            Map<String, Object> location = new LinkedHashMap<>();
            for (String key : new String[]{"city", "region", "region_code", "country", "country_code", "continent", "timezone"}) {
                location.put(key, c.get(key));
            }
            location.put("latitude", d(c, "lat"));
            location.put("longitude", d(c, "lon"));
            Map<String, Object> cam = new LinkedHashMap<>();
            cam.put("id", id);
            cam.put("status", "active");
            cam.put("title", c.get("title"));
            // Every size points at the same 160x90 picture and sizes is empty, where the real
            // webcams API gives each size its own image with its width and height.
            cam.put("image", Map.of("current", urls, "daylight", urls, "sizes", Map.of(), "update", 0, "interval", 0));
            cam.put("location", location);
            cam.put("player", player);
            cam.put("url", Map.of("current", Map.of("desktop", base + "webcams/player/" + id, "mobile", base + "webcams/player/" + id)));
            list.add(cam);
        }
        return Map.of("status", "OK", "result", Map.of("offset", 0, "limit", list.size(), "total", list.size(), "webcams", list));
    }

    /** A layer's colour: the place's value for it on a blue (low) to red (high) scale, half transparent. */
    static int tileColour(String layer, Map<String, String> p) {
        double value, low, high;
        switch (layer) {
            case "TA2": case "TD2": case "TS0": case "TS10": value = d(p, "tempC"); low = -40; high = 45; break;
            case "CL": value = d(p, "clouds"); low = 0; high = 100; break;
            case "WS10": case "WND": value = d(p, "windMs"); low = 0; high = 30; break;
            case "APM": value = d(p, "pressure"); low = 950; high = 1050; break;
            case "HRD0": value = d(p, "humidity"); low = 0; high = 100; break;
            case "SD0": value = 0; low = 0; high = 1; break;
            default: value = d(p, "rainMm"); low = 0; high = 10; break;
        }
        float share = (float) Math.max(0, Math.min(1, (value - low) / (high - low)));
        return 0x80000000 | (java.awt.Color.HSBtoRGB(0.66f * (1 - share), 0.8f, 0.9f) & 0xFFFFFF);
    }

    static void png(HttpExchange ex, int argb, int width, int height) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) image.setRGB(x, y, argb);
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", bytes);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, bytes.size());
        try (OutputStream out = ex.getResponseBody()) {
            bytes.writeTo(out);
        }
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
        exchange.getResponseHeaders().set("Content-Type", body.startsWith("<!DOCTYPE html") ? "text/html"
                : body.startsWith("<") ? "application/xml" : "application/json");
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
