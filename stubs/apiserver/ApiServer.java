/*
 * Stand-in for the app's JSON API server, which cannot be had. It is NOT part of the app: tests and
 * the start run it in-process (ApiServer.start(...)), and main() runs it by hand.
 *
 * It listens on 127.0.0.1 at the port of R.string.base_url and serves POST /api/<name> for every
 * R.string.api_<name> the app requests. Requests are AQuery's: form-encoded, with the X-API-KEY
 * header and preemptive HTTP basic auth (401 when either does not match). Replies use the envelope
 * models.BaseObject parses: {"status": bool, "code": int, "message": string, "data": object}.
 * It works on the small data set it ships (data.json: lines, stops, timetables, live buses, smart
 * cards, dealers, places, addresses, announcements, about) and keeps in memory, while it runs, what
 * the app writes (users, favourites, settings, alarms, feedback).
 *
 * Codes: 200 ok; 201 favourite added; 202 favourites added in bulk (set-up) or a card renamed;
 * 204 favourite removed; 205 empty list (or the last favourite removed); 111 unknown user_id (the
 * app logs out and runs set-up again); 400 missing or bad field; 401 wrong password or code;
 * 403 not allowed for this user; 404 not found; 409 already in use.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;

public class ApiServer {

    /** An error reply: status false with this code and message. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One user and what the app wrote for it. profile holds the MGuestUser fields. */
    static final class User {
        final JsonObject profile = new JsonObject();
        final JsonObject settings = new JsonObject();
        final Map<String, JsonObject> busFavs = new LinkedHashMap<>();
        final Map<String, JsonObject> stopFavs = new LinkedHashMap<>();
        final Map<String, JsonObject> cardFavs = new LinkedHashMap<>();
        final Map<String, JsonObject> cardAlarms = new LinkedHashMap<>();
        final Map<String, JsonObject> busAlarms = new LinkedHashMap<>();

        String get(String key) {
            return profile.get(key).getAsString();
        }

        boolean active() {
            return get("state").equals("active");
        }
    }

    /** The form fields of one request. */
    final class Req {
        final Map<String, String> params;

        Req(Map<String, String> params) {
            this.params = params;
        }

        String opt(String key) {
            String value = params.get(key);
            return value == null ? "" : value.trim();
        }

        String need(String key) {
            String value = opt(key);
            if (value.isEmpty())
                throw new Fail(400, "Eksik bilgi: " + key);
            return value;
        }

        double num(String key, double fallback) {
            String value = opt(key).replace(',', '.');
            if (value.isEmpty())
                return fallback;
            try {
                return Double.parseDouble(value);
            } catch (NumberFormatException e) {
                throw new Fail(400, "Geçersiz değer: " + key);
            }
        }

        double coord(String key) {
            need(key);
            return num(key, 0);
        }

        /** A form value that holds a JSON array (bus_array, days_array, ...). */
        JsonArray list(String key) {
            String value = need(key);
            try {
                return JsonParser.parseString(value).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new Fail(400, "Geçersiz liste: " + key);
            }
        }

        String password(String key) {
            String value = need(key);
            if (value.length() < 6 || value.length() > 20)
                throw new Fail(400, "Şifre 6-20 karakter olmalı.");
            return value;
        }

        User userOrNull() {
            return users.get(opt("user_id"));
        }

        User user() {
            User user = userOrNull();
            if (user == null)
                throw new Fail(111, "Oturumunuz bulunamadı, lütfen yeniden başlayın.");
            return user;
        }
    }

    private static final String[] SOCIAL = {"facebook", "twitter", "google"};
    private static final String[] OPEN_PAGES = {"Favorilerim", "Yakınımdakiler", "Akıllıkart", "Fazlası"};
    private static final String[] DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};

    private final HttpServer http;
    private final String apiKey;
    private final String basicAuth;
    private final String prefix;
    private final Map<String, Function<Req, JsonObject>> endpoints = new HashMap<>();
    private final JsonObject db;
    private final Map<String, JsonObject> stops = new LinkedHashMap<>();
    private final Map<String, JsonObject> lines = new LinkedHashMap<>();
    private final Map<String, JsonObject> cards = new HashMap<>();

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> resetCodes = new HashMap<>();
    private final Map<String, Map<String, String>> guestDevices = new HashMap<>();
    private final Map<String, JsonObject> requests = new LinkedHashMap<>();
    private final List<JsonObject> appFeedback = new ArrayList<>();
    private final Random random = new Random();
    private int lastId = 1000;
    private boolean log;

    private ApiServer(String baseUrl, String apiKey, String authName, String authValue) throws IOException {
        this.apiKey = apiKey;
        this.basicAuth = "Basic " + Base64.getEncoder()
                .encodeToString((authName + ":" + authValue).getBytes(StandardCharsets.UTF_8));
        try (InputStream in = ApiServer.class.getResourceAsStream("/apiserver/data.json")) {
            if (in == null)
                throw new IOException("/apiserver/data.json is not on the classpath");
            db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement e : db.getAsJsonArray("stops"))
            stops.put(str(e, "busstop_id"), e.getAsJsonObject());
        for (JsonElement e : db.getAsJsonArray("lines"))
            lines.put(str(e, "HatNo"), e.getAsJsonObject());
        for (JsonElement e : db.getAsJsonArray("cards"))
            cards.put(str(e, "cardNumber"), e.getAsJsonObject());
        registerEndpoints();

        URI base = URI.create(baseUrl);
        int port = base.getPort();
        prefix = (base.getPath().isEmpty() ? "/" : base.getPath()) + "api/";
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port < 0 ? 80 : port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Binds 127.0.0.1 on the port of baseUrl and serves on a background thread. */
    public static ApiServer start(String baseUrl, String apiKey, String authName, String authValue) {
        try {
            return new ApiServer(baseUrl, apiKey, authName, authValue);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    /** The password-reset code "mailed" to this address by post_forgot_password, or null. */
    public synchronized String sentCode(String email) {
        return resetCodes.get(email.trim().toLowerCase(Locale.ROOT));
    }

    /** The fields (token, lat, lng, deviceId, ...) a guest's device registered with, or null. */
    public synchronized Map<String, String> guestDevice(String userId) {
        return guestDevices.get(userId);
    }

    public static void main(String[] args) {
        String baseUrl = args.length > 0 ? args[0] : "http://localhost:18089/";
        ApiServer server = start(baseUrl, "API_KEY_PLACEHOLDER", "eshot", "BASIC_AUTH_PLACEHOLDER");
        server.log = true;
        System.out.println("API stand-in: " + server.endpoints.size() + " endpoints at " + baseUrl + "api/");
    }

    // ---------------------------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Function<Req, JsonObject> endpoint = path.startsWith(prefix) ? endpoints.get(path.substring(prefix.length())) : null;
            int status = 200;
            JsonObject reply;
            if (!apiKey.equals(ex.getRequestHeaders().getFirst("X-API-KEY"))
                    || !basicAuth.equals(ex.getRequestHeaders().getFirst("Authorization"))) {
                status = 401;
                reply = envelope(false, 401, "Yetkisiz istek.", new JsonObject());
            } else if (endpoint == null) {
                status = 404;
                reply = envelope(false, 404, "Bilinmeyen adres: " + path, new JsonObject());
            } else {
                Map<String, String> params = new HashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), params);
                parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
                reply = run(endpoint, params);
            }
            if (log)
                System.out.println(status + " " + path + " -> " + reply.get("code") + " " + reply.get("message"));
            byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, body.length);
            ex.getResponseBody().write(body);
        } finally {
            ex.close();
        }
    }

    private synchronized JsonObject run(Function<Req, JsonObject> endpoint, Map<String, String> params) {
        try {
            return endpoint.apply(new Req(params));
        } catch (Fail f) {
            return envelope(false, f.code, f.getMessage(), new JsonObject());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return envelope(false, 500, "Sunucu hatası.", new JsonObject());
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty())
            return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------------------------- helpers

    static JsonObject envelope(boolean status, int code, String message, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    static JsonObject ok(JsonObject data) {
        return envelope(true, 200, "İşlem başarılı.", data);
    }

    static JsonObject ok(String message, JsonObject data) {
        return envelope(true, 200, message, data);
    }

    /** A JSON object of key/value pairs; values are JsonElements or strings. */
    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            if (v instanceof JsonElement)
                o.add((String) keyValues[i], (JsonElement) v);
            else
                o.addProperty((String) keyValues[i], v == null ? "" : v.toString());
        }
        return o;
    }

    static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys)
            o.add(k, from.get(k).deepCopy());
        return o;
    }

    static JsonArray array(Iterable<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items)
            a.add(o);
        return a;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Lower case with the Turkish letters folded, for text search. */
    static String fold(String s) {
        s = s.toLowerCase(new Locale("tr"));
        return s.replace('ı', 'i').replace('ş', 's').replace('ğ', 'g').replace('ç', 'c').replace('ö', 'o').replace('ü', 'u');
    }

    static boolean validEmail(String email) {
        return email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    /** Metres from (lat, lng) to a data item's lat/lng (haversine). */
    static double distance(JsonObject place, double lat, double lng) {
        double lat2 = place.get("lat").getAsDouble(), lng2 = place.get("lng").getAsDouble();
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat) / 2), 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng) / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A copy of a data item with lat/lng as strings and its distance text, e.g. "350 m". */
    static JsonObject withDistance(JsonObject item, double metres) {
        JsonObject o = item.deepCopy();
        o.addProperty("lat", item.get("lat").getAsString());
        o.addProperty("lng", item.get("lng").getAsString());
        o.addProperty("distance", Math.round(metres) + " m");
        return o;
    }

    /** The data items (stops or dealers) within radius metres of (lat, lng), nearest first, at most 15. */
    JsonObject near(String dataKey, double lat, double lng, double radius, String replyKey, String what) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(dataKey))
            if (distance(e.getAsJsonObject(), lat, lng) <= radius)
                found.add(e.getAsJsonObject());
        if (found.isEmpty())
            throw new Fail(404, "Yakınınızda " + what + " bulunamadı.");
        found.sort(Comparator.comparingDouble(o -> distance(o, lat, lng)));
        JsonArray out = new JsonArray();
        for (JsonObject o : found.subList(0, Math.min(15, found.size())))
            out.add(withDistance(o, distance(o, lat, lng)));
        return ok(obj(replyKey, out));
    }

    JsonObject stop(String id) {
        JsonObject stop = stops.get(id);
        if (stop == null)
            throw new Fail(404, "Durak bulunamadı: " + id);
        return stop;
    }

    JsonObject line(String no) {
        JsonObject line = lines.get(no);
        if (line == null)
            throw new Fail(404, "Hat bulunamadı: " + no);
        return line;
    }

    static List<String> route(JsonObject line, String direction) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : line.getAsJsonArray(direction))
            ids.add(e.getAsString());
        return ids;
    }

    List<JsonObject> linesAt(String stopId) {
        List<JsonObject> at = new ArrayList<>();
        for (JsonObject line : lines.values())
            if (route(line, "1").contains(stopId) || route(line, "2").contains(stopId))
                at.add(line);
        return at;
    }

    static JsonObject bus(JsonObject line) {
        return pick(line, "HatNo", "HatAdi", "Guzergah");
    }

    JsonArray buses(Iterable<JsonObject> lineList) {
        JsonArray a = new JsonArray();
        for (JsonObject line : lineList)
            a.add(bus(line));
        return a;
    }

    JsonArray allStops() {
        JsonArray a = new JsonArray();
        for (JsonObject s : stops.values())
            a.add(pick(s, "busstop_name", "busstop_id"));
        return a;
    }

    // ---------------------------------------------------------------------------------- users

    User newUser(String state) {
        User u = new User();
        String id = String.valueOf(++lastId);
        for (String k : new String[]{"firstname", "lastname", "email", "password", "phonenumber", "address",
                "birthdate", "gender", "facebook_name", "facebook_id", "twitter_name", "twitter_id",
                "google_name", "google_id"})
            u.profile.addProperty(k, "");
        u.profile.addProperty("user_id", id);
        u.profile.addProperty("state", state);
        u.settings.addProperty("general_notify_close", "open");
        u.settings.addProperty("fav_notify_close", "open");
        u.settings.addProperty("openpage", OPEN_PAGES[0]);
        users.put(id, u);
        return u;
    }

    User byEmail(String email) {
        for (User u : users.values())
            if (!email.isEmpty() && u.get("email").equalsIgnoreCase(email))
                return u;
        return null;
    }

    User bySocial(String type, String authId) {
        for (User u : users.values())
            if (u.get(type + "_id").equals(authId))
                return u;
        return null;
    }

    static JsonObject userJson(User u) {
        JsonObject o = u.profile.deepCopy();
        o.addProperty("password", "");
        o.add("settings", u.settings.deepCopy());
        return o;
    }

    /** data as models.MSetup reads it. */
    JsonObject setupData(User u) {
        return obj("user", userJson(u), "buses", buses(lines.values()), "busstops", allStops());
    }

    /** data as models.user.ESRegister reads it. */
    static JsonObject registerData(User u) {
        return obj("user", userJson(u), "settings", u.settings.deepCopy(), "bus_fav", array(u.busFavs.values()),
                "busstop_fav", array(u.stopFavs.values()), "kentkart_fav", array(u.cardFavs.values()));
    }

    static String birthdate(String text) {
        String[] p = text.split("[./-]");
        return p.length == 3 && p[2].length() == 4 ? p[2] + "-" + p[1] + "-" + p[0] : text;
    }

    String socialType(Req r) {
        String type = r.need("auth_type");
        for (String s : SOCIAL)
            if (s.equals(type))
                return type;
        throw new Fail(400, "Geçersiz auth_type: " + type);
    }

    // ---------------------------------------------------------------------------------- favourites

    static JsonObject favourite(String idKey, String id, String title) {
        return obj("title", title, "priority", "0", idKey, id, "created_at", now());
    }

    /** Lists (no id), adds (201) or removes (204, 205 when none is left) a favourite line or stop. */
    static JsonObject toggle(Req r, Map<String, JsonObject> favs, String idKey, String listKey, Function<String, String> nameOf) {
        String id = r.opt(idKey);
        if (id.isEmpty())
            return envelope(true, favs.isEmpty() ? 205 : 200, favs.isEmpty() ? "Favoriniz yok." : "İşlem başarılı.",
                    obj(listKey, array(favs.values())));
        String name = nameOf.apply(id);
        int code;
        String message;
        if (favs.remove(id) != null) {
            code = favs.isEmpty() ? 205 : 204;
            message = "Favorilerinizden çıkarıldı.";
        } else {
            favs.put(id, favourite(idKey, id, r.opt("title").isEmpty() ? name : r.opt("title")));
            code = 201;
            message = "Favorilerinize eklendi.";
        }
        return envelope(true, code, message, obj(listKey, array(favs.values())));
    }

    /** Adds the favourites that set-up sends as one JSON array string (202). */
    static JsonObject addAll(Req r, String param, Map<String, JsonObject> favs, String idKey, String listKey, Function<String, String> nameOf) {
        Map<String, String> titles = new LinkedHashMap<>();
        for (JsonElement e : r.list(param)) {
            String id = str(e, idKey).trim();
            String name = nameOf.apply(id);
            titles.put(id, str(e, "title").trim().isEmpty() ? name : str(e, "title").trim());
        }
        for (Map.Entry<String, String> t : titles.entrySet())
            if (!favs.containsKey(t.getKey()))
                favs.put(t.getKey(), favourite(idKey, t.getKey(), t.getValue()));
        return envelope(true, 202, "Favorilerinize eklendi.", obj(listKey, array(favs.values())));
    }

    static JsonObject cardLists(User u, int code, String message) {
        return envelope(true, code, message,
                obj("kentkart_favs", array(u.cardFavs.values()), "alarms", array(u.cardAlarms.values())));
    }

    JsonObject card(String number) {
        JsonObject card = cards.get(number.replace("-", "").replace(" ", ""));
        if (card == null)
            throw new Fail(404, "Kart bulunamadı. Kart numarasını kontrol ediniz.");
        return card;
    }

    static void ensurePrimary(User u) {
        boolean has = false;
        for (JsonObject c : u.cardFavs.values())
            has |= str(c, "priority").equals("1");
        if (!has && !u.cardFavs.isEmpty())
            u.cardFavs.values().iterator().next().addProperty("priority", "1");
    }

    // ---------------------------------------------------------------------------------- lines, stops

    JsonObject announcementFor(String busId) {
        for (JsonElement e : db.getAsJsonArray("announcements"))
            if (str(e, "show_bus").equals("1") && str(e, "bus_id").equals(busId) && str(e, "is_archive").equals("0"))
                return e.getAsJsonObject();
        return null;
    }

    static JsonObject timetable(JsonObject line, String direction) {
        JsonObject days = line.getAsJsonObject("saat").getAsJsonObject(direction), out = new JsonObject();
        for (String day : new String[]{"haftaici", "cumartesi", "pazar"}) {
            JsonArray list = new JsonArray();
            int n = 0;
            for (String t : days.get(day).getAsString().split(" "))
                list.add(obj("SaatNo", String.valueOf(++n), "Saat", t.replace("*", ""), "Engelli", t.endsWith("*") ? "E" : "-"));
            out.add(day, list);
        }
        return out;
    }

    JsonObject busInfo(Req r) {
        JsonObject line = line(r.need("bus_id"));
        String no = str(line, "HatNo");
        String direction = r.opt("direction").isEmpty() ? "1" : r.opt("direction");
        if (!direction.equals("1") && !direction.equals("2"))
            throw new Fail(400, "Geçersiz yön: " + direction);
        double lat = r.num("lat", 0), lng = r.num("lng", 0);
        User user = r.userOrNull();
        JsonObject announcement = announcementFor(no);
        JsonArray road = new JsonArray(), stopList = new JsonArray(), live = new JsonArray();
        for (String id : route(line, direction)) {
            JsonObject stop = stop(id);
            road.add(obj("lat", str(stop, "lat"), "lng", str(stop, "lng")));
            StringBuilder at = new StringBuilder();
            for (JsonObject l : linesAt(id))
                at.append(at.length() == 0 ? "" : ", ").append(str(l, "HatNo"));
            stopList.add(obj("lat", str(stop, "lat"), "lng", str(stop, "lng"), "title", str(stop, "busstop_name"),
                    "distance", String.valueOf(Math.round(distance(stop, lat, lng))), "buses", at.toString(), "busstop_id", id));
        }
        for (JsonElement e : db.getAsJsonArray("live"))
            if (str(e, "line").equals(no) && str(e, "dir").equals(direction)) {
                JsonObject stop = stop(str(e, "stop"));
                live.add(obj("BusId", str(e, "bus"), "DurakId", str(e, "stop"), "Enlem", str(stop, "lat"),
                        "Boylam", str(stop, "lng"), "Yon", direction, "Engelli", str(e, "engelli")));
            }
        JsonObject info = obj("title", bus(line), "favstate", user != null && user.busFavs.containsKey(no) ? "1" : "0",
                "is_announcement", announcement == null ? "0" : "1", "bus_timetable", timetable(line, direction),
                "road_list", road, "busstop_list", stopList, "livebus", live);
        if (announcement != null)
            info.add("announcement", pick(announcement, "title", "announcement_id", "bus_id", "show_bus",
                    "start_date", "end_date", "created_date"));
        return ok(obj("bus_info", info));
    }

    JsonObject busStopInfo(Req r) {
        String id = r.need("busstop_id");
        JsonObject stop = stop(id);
        User user = r.userOrNull();
        JsonArray routes = new JsonArray();
        List<JsonObject> coming = new ArrayList<>();
        for (JsonObject line : linesAt(id)) {
            List<String> first = route(line, "1");
            routes.add(obj("display_route_code", str(line, "HatNo"), "display_name", str(line, "HatAdi"),
                    "route_code", str(line, "HatNo"), "firststop_name", str(stop(first.get(0)), "busstop_name"),
                    "laststop_name", str(stop(first.get(first.size() - 1)), "busstop_name")));
            for (String direction : new String[]{"1", "2"}) {
                List<String> route = route(line, direction);
                int here = route.indexOf(id);
                for (JsonElement e : db.getAsJsonArray("live")) {
                    int at = route.indexOf(str(e, "stop"));
                    if (here < 0 || at < 0 || at > here || !str(e, "line").equals(str(line, "HatNo"))
                            || !str(e, "dir").equals(direction))
                        continue;
                    JsonObject from = stop(route.get(0)), to = stop(route.get(route.size() - 1)), now = stop(str(e, "stop"));
                    coming.add(obj("shapeId", str(line, "HatNo") + "-" + direction, "disabled_person", str(e, "engelli"),
                            "busid", str(e, "bus"), "stop_diff", String.valueOf(here - at), "headSign", str(to, "busstop_name"),
                            "first_stop_id", str(from, "busstop_id"), "firststop_name", str(from, "busstop_name"),
                            "last_stop_id", str(to, "busstop_id"), "laststop_name", str(to, "busstop_name"),
                            "duration", (3 * (here - at) + 1) + "dk", "bus_lat", str(now, "lat"), "bus_lng", str(now, "lng"),
                            "display_route_code", str(line, "HatNo"), "display_name", str(line, "HatAdi"),
                            "EngelliMi", str(e, "engelli"), "routeCode", str(line, "HatNo")));
                }
            }
        }
        coming.sort(Comparator.comparingInt(o -> Integer.parseInt(str(o, "stop_diff"))));
        JsonObject info = obj("busstop_name", str(stop, "busstop_name"), "busstop_id", id,
                "favstate", user != null && user.stopFavs.containsKey(id) ? "1" : "0", "routelist", routes,
                "buslist", array(coming));
        return ok(obj("busstop_info", info));
    }

    /** Items of one address level: 0 counties, 1 districts, 2 streets, 3 door numbers. */
    List<JsonObject> addressLevel(int depth) {
        String[] keys = {"counties", "districts", "streets", "doors"};
        List<JsonObject> level = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("counties"))
            level.add(e.getAsJsonObject());
        for (int d = 1; d <= depth; d++) {
            List<JsonObject> next = new ArrayList<>();
            for (JsonObject o : level)
                for (JsonElement e : o.getAsJsonArray(keys[d]))
                    next.add(e.getAsJsonObject());
            level = next;
        }
        return level;
    }

    JsonObject addressItem(int depth, String id) {
        for (JsonObject o : addressLevel(depth))
            if (str(o, "Id").equals(id))
                return o;
        throw new Fail(404, "Adres bulunamadı: " + id);
    }

    JsonObject addressList(int depth, String parentId, String childKey, String replyKey) {
        JsonArray children = depth < 0 ? new JsonArray() : addressItem(depth, parentId).getAsJsonArray(childKey);
        if (depth < 0)
            for (JsonObject o : addressLevel(0))
                children.add(o);
        JsonArray out = new JsonArray();
        for (JsonElement e : children)
            out.add(pick(e.getAsJsonObject(), "Id", "Name"));
        return ok(obj(replyKey, out));
    }

    JsonObject busesAtStops(JsonArray stopIds) {
        List<JsonObject> at = new ArrayList<>();
        for (JsonElement id : stopIds)
            for (JsonObject line : linesAt(id.getAsString()))
                if (!at.contains(line))
                    at.add(line);
        return ok(obj("buses", buses(at)));
    }

    // ---------------------------------------------------------------------------------- endpoints

    private void on(String name, Function<Req, JsonObject> handler) {
        endpoints.put(name, handler);
    }

    private void registerEndpoints() {
        Function<String, String> lineName = id -> str(line(id), "HatAdi");
        Function<String, String> stopName = id -> str(stop(id), "busstop_name");

        // ---- set-up and favourites
        on("post_register_guest", r -> {
            User u = newUser("guest");
            guestDevices.put(u.get("user_id"), r.params);
            return ok("Kaydınız oluşturuldu.", setupData(u));
        });
        on("post_bus_fav_first", r -> addAll(r, "bus_array", r.user().busFavs, "bus_id", "bus_favs", lineName));
        on("post_bus_stop_fav_first", r -> addAll(r, "busstop_array", r.user().stopFavs, "busstop_id", "busstop_favs", stopName));
        on("post_bus_fav", r -> toggle(r, r.user().busFavs, "bus_id", "bus_favs", lineName));
        on("post_bus_stop_fav", r -> toggle(r, r.user().stopFavs, "busstop_id", "busstop_favs", stopName));

        // ---- lines and stops
        on("get_all_buses", r -> ok(obj("buses", buses(lines.values()))));
        on("get_all_busstops", r -> ok(obj("busstops", allStops())));
        on("get_bus_info", this::busInfo);
        on("get_bus_stop_info", this::busStopInfo);
        on("get_buses_by_oh", r -> {
            String type = r.need("type");
            if (!db.getAsJsonObject("transfer").has(type))
                throw new Fail(404, "Geçersiz aktarma tipi: " + type);
            JsonArray at = new JsonArray();
            at.add(db.getAsJsonObject("transfer").get(type));
            return busesAtStops(at);
        });
        on("get_line_stops", r -> {
            String type = r.need("linetype");
            JsonArray out = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("linestops"))
                if (str(e, "TipId").equals(type))
                    out.add(pick(e.getAsJsonObject(), "Id", "Adi", "TipId"));
            if (out.size() == 0)
                throw new Fail(404, "Bu hat tipi için istasyon bulunamadı.");
            return ok(obj("linestops", out));
        });
        on("get_buses_by_line", r -> {
            String id = r.need("line_id");
            for (JsonElement e : db.getAsJsonArray("linestops"))
                if (str(e, "Id").equals(id))
                    return busesAtStops(e.getAsJsonObject().getAsJsonArray("stops"));
            throw new Fail(404, "İstasyon bulunamadı: " + id);
        });

        // ---- bus alarms
        on("set_bus_alarm", r -> {
            User u = r.user();
            JsonObject line = line(r.need("bus_id"));
            String stopId = r.need("busstop_id");
            stop(stopId);
            if (!linesAt(stopId).contains(line))
                throw new Fail(400, "Durak bu hatta değil.");
            String interval = r.need("timediffer"), start = r.need("checktime_start"), last = r.need("checktime_last");
            if (!interval.matches("\\d{1,2}") || !start.matches("\\d\\d:\\d\\d:\\d\\d") || !last.matches("\\d\\d:\\d\\d:\\d\\d"))
                throw new Fail(400, "Geçersiz saat veya aralık.");
            // An end of 00:00:00 is midnight at the end of the day (the app's alarm screen sends it so).
            if (start.compareTo(last) >= 0 && !last.equals("00:00:00"))
                throw new Fail(400, "Başlangıç saati bitiş saatinden önce olmalı.");
            JsonArray days = new JsonArray();
            for (JsonElement d : r.list("days_array")) {
                if (!d.isJsonPrimitive() || !List.of(DAYS).contains(d.getAsString()))
                    throw new Fail(400, "Geçersiz gün: " + d);
                JsonArray one = new JsonArray();
                one.add(d);
                days.add(one);
            }
            if (days.size() == 0)
                throw new Fail(400, "En az bir gün seçiniz.");
            String id = String.valueOf(++lastId);
            u.busAlarms.put(id, obj("id", id, "user_id", u.get("user_id"), "busstop_id", stopId, "bus_id", str(line, "HatNo"),
                    "checktime", start, "checktime_last", last, "timediffer", interval, "created_date", now(),
                    "bus_title", r.opt("bus_title").isEmpty() ? str(line, "HatAdi") : r.opt("bus_title"),
                    "busstop_title", r.opt("busstop_title").isEmpty() ? str(stop(stopId), "busstop_name") : r.opt("busstop_title"),
                    "days", days));
            return ok("Alarmınız kuruldu.", obj("alarm", u.busAlarms.get(id)));
        });
        on("get_bus_alarms", r -> {
            User u = r.user();
            return envelope(true, u.busAlarms.isEmpty() ? 205 : 200, u.busAlarms.isEmpty() ? "Alarmınız yok." : "İşlem başarılı.",
                    obj("alarms", array(u.busAlarms.values())));
        });
        on("remove_bus_alarm", r -> {
            User u = r.user();
            if (u.busAlarms.remove(r.need("alarm_id")) == null)
                throw new Fail(404, "Alarm bulunamadı.");
            return ok("Alarmınız silindi.", obj("alarms", array(u.busAlarms.values())));
        });

        // ---- smart cards
        on("get_kk_balance", r -> ok(obj("kentkart", card(r.need("alias")).deepCopy())));
        on("post_kk_fav", r -> {
            User u = r.user();
            String alias = r.opt("alias").replace("-", "").replace(" ", "");
            String title = r.opt("title");
            if (alias.isEmpty())
                return cardLists(u, u.cardFavs.isEmpty() ? 205 : 200, u.cardFavs.isEmpty() ? "Kayıtlı kartınız yok." : "İşlem başarılı.");
            card(alias);
            if (!title.isEmpty()) {
                JsonObject fav = u.cardFavs.get(alias);
                if (fav != null) {
                    fav.addProperty("title", title);
                    return cardLists(u, 202, "Kart adı güncellendi.");
                }
                u.cardFavs.put(alias, obj("title", title, "alias", alias, "priority", "0", "created_at", now()));
                ensurePrimary(u);
                return cardLists(u, 201, "Kart favorilerinize eklendi.");
            }
            if (u.cardFavs.remove(alias) == null)
                throw new Fail(404, "Kart favorilerinizde bulunamadı.");
            u.cardAlarms.remove(alias);
            ensurePrimary(u);
            return cardLists(u, u.cardFavs.isEmpty() ? 205 : 204, "Kart favorilerinizden çıkarıldı.");
        });
        on("post_kk_fav_primary", r -> {
            User u = r.user();
            String alias = r.need("alias").replace("-", "");
            if (!u.cardFavs.containsKey(alias))
                throw new Fail(404, "Kart favorilerinizde bulunamadı.");
            for (Map.Entry<String, JsonObject> c : u.cardFavs.entrySet())
                c.getValue().addProperty("priority", c.getKey().equals(alias) ? "1" : "0");
            return cardLists(u, 200, "Birincil kartınız değiştirildi.");
        });
        on("set_kk_alarm", r -> {
            User u = r.user();
            String alias = r.need("alias").replace("-", "");
            if (!u.cardFavs.containsKey(alias))
                throw new Fail(404, "Kart favorilerinizde bulunamadı.");
            if (r.opt("checktime").isEmpty() && r.opt("checklimit").isEmpty()) {
                if (u.cardAlarms.remove(alias) == null)
                    throw new Fail(404, "Bu kart için kurulu alarm yok.");
                return cardLists(u, 200, "Alarmınız kaldırıldı.");
            }
            String time = r.need("checktime"), limit = r.need("checklimit");
            if (!time.matches("\\d\\d:\\d\\d:\\d\\d") || !limit.matches("\\d{1,3}"))
                throw new Fail(400, "Geçersiz saat veya limit.");
            JsonObject card = card(alias);
            u.cardAlarms.put(alias, obj("id", String.valueOf(++lastId), "user_id", u.get("user_id"), "alias", alias,
                    "check_limit", limit, "last_push_date", "", "last_fill_date", str(card, "last_fill_date"),
                    "last_usage_date", str(card, "last_usage_date"), "push_time", time, "created_date", now(),
                    "last_checked_balance", str(card, "balance")));
            return cardLists(u, 200, "Alarmınız kuruldu. Bakiyeniz " + limit + " ₺ altına düştüğünde " + time.substring(0, 5)
                    + " saatinde bildirim alacaksınız.");
        });

        // ---- nearby, places, addresses
        on("get_near_bus_stops", r -> near("stops", r.coord("lat"), r.coord("lng"), 2000, "busstops", "durak"));
        on("get_near_kentkart", r -> near("dealers", r.coord("lat"), r.coord("lng"), 5000, "kentkart_dealers", "bayi"));
        on("get_categories", r -> ok(obj("categories", db.getAsJsonArray("categories").deepCopy())));
        on("get_places", r -> {
            String category = r.need("category"), title = fold(r.opt("title"));
            boolean known = false;
            for (JsonElement e : db.getAsJsonArray("categories"))
                known |= str(e, "title").equals(category);
            if (!known)
                throw new Fail(404, "Kategori bulunamadı: " + category);
            JsonArray out = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("places"))
                if (str(e, "category").equals(category) && fold(str(e, "places_name")).contains(title))
                    out.add(e.deepCopy());
            return ok(obj("places", out));
        });
        on("get_counties", r -> addressList(-1, "", "", "counties"));
        on("get_districst", r -> addressList(0, r.need("county_id"), "districts", "districts"));
        on("get_streets", r -> addressList(1, r.need("district_id"), "streets", "streets"));
        on("get_door_numbers", r -> addressList(2, r.need("street_id"), "doors", "doornumbers"));
        on("get_bus_stops_by_door_number", r -> {
            JsonObject door = addressItem(3, r.need("doornumber_id"));
            return near("stops", door.get("lat").getAsDouble(), door.get("lng").getAsDouble(), 2000, "busstops", "durak");
        });

        // ---- information and contact
        on("get_announcements", r -> ok(obj("announcements", db.getAsJsonArray("announcements").deepCopy())));
        on("get_about_us", r -> ok(obj("about", db.getAsJsonObject("about").deepCopy())));
        on("post_save_info", r -> {
            String name = r.need("name"), email = r.need("address"), text = r.need("information");
            if (!validEmail(email))
                throw new Fail(400, "Geçersiz e-posta adresi.");
            String year = new SimpleDateFormat("yyyy").format(new Date());
            String tracking = year + String.format("%05d", requests.size() + 1);
            StringBuilder security = new StringBuilder();
            for (int i = 0; i < 6; i++)
                security.append("ABCDEFGHJKLMNPRSTUVYZ23456789".charAt(random.nextInt(29)));
            requests.put(tracking, obj("basvuru_no", tracking, "basvuru_yili", year,
                    "basvuru_tarihi", new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date()), "sokak_adi", "",
                    "dis_kapi_no", "", "ilce_adi", "", "mahalle_adi", "", "konu1", "Ulaşım", "konu2", "İstek / Öneri / Şikayet",
                    "istek_ozeti", text, "cevap_ozeti", "Başvurunuz ilgili birime iletilmiştir.", "yapilan_islem", "İnceleniyor",
                    "kentli_adi_soyadi", name, "SonucKodu", "0", "SonucMesaj", "Başvuru bulundu.",
                    "email", email, "phone", r.opt("phone"), "security", security.toString()));
            return ok("Başvurunuz alındı.", obj("basvurubilgi", obj("SonucKodu", "0", "SonucMesaj", "Başvurunuz alınmıştır.",
                    "TakipNo", tracking, "GuvenlikKodu", security.toString())));
        });
        on("post_check_info", r -> {
            String security = r.need("security"), code = r.need("code");
            JsonObject found = requests.get(code);
            if (found == null || !str(found, "security").equalsIgnoreCase(security))
                throw new Fail(404, "Takip numarası veya güvenlik kodu hatalı.");
            JsonObject basvuru = found.deepCopy();
            basvuru.remove("security");
            basvuru.remove("email");
            basvuru.remove("phone");
            return ok(obj("basvuru", basvuru));
        });
        on("post_save_mobile_info", r -> {
            String name = r.need("name"), email = r.need("email"), text = r.need("information");
            if (!validEmail(email))
                throw new Fail(400, "Geçersiz e-posta adresi.");
            appFeedback.add(obj("name", name, "email", email, "information", text, "phone", r.opt("phone"), "created_date", now()));
            return ok("Geri bildiriminiz için teşekkür ederiz.", new JsonObject());
        });

        // ---- settings
        on("post_settings", r -> {
            User u = r.user();
            boolean changed = false;
            for (String key : new String[]{"fav_notify", "general_notify"})
                if (!r.opt(key).isEmpty()) {
                    if (!r.opt(key).equals("open") && !r.opt(key).equals("close"))
                        throw new Fail(400, "Geçersiz değer: " + key);
                    u.settings.addProperty(key + "_close", r.opt(key));
                    changed = true;
                }
            if (!r.opt("openpage").isEmpty()) {
                if (!List.of(OPEN_PAGES).contains(r.opt("openpage")))
                    throw new Fail(400, "Geçersiz açılış sayfası.");
                u.settings.addProperty("openpage", r.opt("openpage"));
                changed = true;
            }
            if (!changed)
                throw new Fail(400, "Eksik bilgi: fav_notify, general_notify veya openpage");
            return ok("Ayarlarınız kaydedildi.", obj("settings", u.settings.deepCopy()));
        });

        // ---- account
        on("post_register", r -> {
            String email = r.need("email"), password = r.password("password");
            String first = r.need("firstname"), last = r.need("lastname");
            if (!validEmail(email))
                throw new Fail(400, "Geçersiz e-posta adresi.");
            if (byEmail(email) != null)
                throw new Fail(409, "Bu e-posta adresi zaten kayıtlı.");
            User u = r.userOrNull();
            if (u == null || u.active())
                u = newUser("active");
            for (String[] kv : new String[][]{{"email", email}, {"password", password}, {"firstname", first},
                    {"lastname", last}, {"phonenumber", r.opt("phonenumber")}, {"state", "active"}})
                u.profile.addProperty(kv[0], kv[1]);
            return ok("Üyeliğiniz oluşturuldu.", registerData(u));
        });
        on("post_login", r -> {
            User u = byEmail(r.need("email"));
            if (u == null || u.get("password").isEmpty() || !u.get("password").equals(r.need("password")))
                throw new Fail(401, "E-posta adresi veya şifre hatalı.");
            return ok("Giriş yapıldı.", registerData(u));
        });
        on("post_logout", r -> {
            r.user();
            return ok("Çıkış yapıldı.", setupData(newUser("guest")));
        });
        on("post_register_social", r -> {
            String type = socialType(r), authId = r.need("auth_id");
            User u = bySocial(type, authId);
            if (u == null) {
                String email = r.need("email");
                if (!validEmail(email))
                    throw new Fail(400, "Geçersiz e-posta adresi.");
                u = byEmail(email);
                if (u != null && !r.opt("input_type").equals("social"))
                    throw new Fail(409, "Bu e-posta adresi başka bir hesapta kayıtlı. E-posta ile giriş yapıp hesabınızı bağlayabilirsiniz.");
                if (u == null) {
                    u = r.userOrNull();
                    if (u == null || u.active())
                        u = newUser("active");
                    for (String[] kv : new String[][]{{"email", email}, {"firstname", r.opt("firstname")},
                            {"lastname", r.opt("lastname")}, {"gender", r.opt("gender")},
                            {"birthdate", birthdate(r.opt("birthdate"))}, {"address", r.opt("location")}, {"state", "active"}})
                        u.profile.addProperty(kv[0], kv[1]);
                }
                u.profile.addProperty(type + "_id", authId);
                u.profile.addProperty(type + "_name", r.opt(type + "_name"));
            }
            return ok("Giriş yapıldı.", registerData(u));
        });
        on("post_link_social_account", r -> {
            User u = r.user();
            if (!u.active())
                throw new Fail(403, "Hesap bağlamak için giriş yapmalısınız.");
            String type = socialType(r), authId = r.need("auth_id");
            User owner = bySocial(type, authId);
            if (owner != null && owner != u)
                throw new Fail(409, "Bu hesap başka bir kullanıcıya bağlı.");
            u.profile.addProperty(type + "_id", authId);
            u.profile.addProperty(type + "_name", r.opt("auth_name"));
            return ok("Hesabınız bağlandı.", registerData(u));
        });
        on("post_forgot_password", r -> {
            String email = r.need("email").toLowerCase(Locale.ROOT);
            User u = byEmail(email);
            if (u == null || u.get("password").isEmpty())
                throw new Fail(404, "Bu e-posta adresiyle kayıtlı üye bulunamadı.");
            String code = String.format("%06d", random.nextInt(1000000));
            resetCodes.put(email, code);
            if (log)
                System.out.println("mail to " + email + ": şifre sıfırlama kodu " + code);
            return ok("Şifre sıfırlama kodu e-posta adresinize gönderildi.", new JsonObject());
        });
        on("post_confirm_code", r -> {
            String email = r.need("email").toLowerCase(Locale.ROOT), code = r.need("code");
            String password = r.password("password");
            if (!code.equals(resetCodes.get(email)))
                throw new Fail(401, "Doğrulama kodu hatalı.");
            if (!password.equals(r.opt("password2")))
                throw new Fail(400, "Şifreler birbiriyle uyuşmuyor.");
            resetCodes.remove(email);
            byEmail(email).profile.addProperty("password", password);
            return ok("Şifreniz değiştirildi.", new JsonObject());
        });
        on("post_update_password", r -> {
            User u = r.user();
            String old = r.need("old_password"), fresh = r.password("new_password");
            if (u.get("password").isEmpty() || !u.get("password").equals(old))
                throw new Fail(401, "Mevcut şifreniz hatalı.");
            u.profile.addProperty("password", fresh);
            return ok("Şifreniz değiştirildi.", new JsonObject());
        });
        on("post_update_profile", r -> {
            User u = r.user();
            Map<String, String> changes = new LinkedHashMap<>();
            for (String key : new String[]{"email", "firstname", "lastname", "address", "phonenumber", "birthdate", "gender"})
                if (r.params.containsKey(key))
                    changes.put(key, r.opt(key));
            if (changes.isEmpty())
                throw new Fail(400, "Güncellenecek bilgi yok.");
            String email = changes.get("email");
            if (email != null && !validEmail(email))
                throw new Fail(400, "Geçersiz e-posta adresi.");
            if (email != null && byEmail(email) != null && byEmail(email) != u)
                throw new Fail(409, "Bu e-posta adresi başka bir üyede kayıtlı.");
            String gender = changes.get("gender");
            if (gender != null && !gender.isEmpty() && !gender.equals("male") && !gender.equals("female"))
                throw new Fail(400, "Geçersiz cinsiyet.");
            if (changes.containsKey("firstname") && changes.get("firstname").length() < 2)
                throw new Fail(400, "Geçersiz ad.");
            for (Map.Entry<String, String> c : changes.entrySet())
                u.profile.addProperty(c.getKey(), c.getKey().equals("birthdate") ? birthdate(c.getValue()) : c.getValue());
            return ok("Bilgileriniz güncellendi.", obj("user", userJson(u)));
        });
    }
}
