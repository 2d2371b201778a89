package com.cynovia.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * A stand-in for the game-center server, NOT the real one: used by the tests and by the start (AppStart).
 * It answers the API that com.cynovia.net.UrlBuilder, JsonBodyBuilder and net/parser define, in the envelope
 * {"status":0,"result":...}, computing every reply from catalogue.json (beside this class) and from what was
 * uploaded (comments, scores, client ids, analysis bodies), and serves the images, guide/bbs pages and APK files
 * the catalogue names. The app reaches it through the JVM's http proxy settings, which {@link #start()} sets, so
 * request targets arrive in absolute form and the app's hosts (api/www.appstore.example) stay as written.
 */
public class StubServer {

    public static final String API_HOST = "api.appstore.example";
    public static final String CATALOGUE = "stubs/server/com/cynovia/stubserver/catalogue.json";

    private static StubServer running;

    private final HttpServer server;
    private final ExecutorService pool;
    private final String files, pages, filesPath;
    /** The catalogue's "apk_rate": APK bodies go out at this many bytes a second; 0 (the default) sends them at once. */
    private final int apkRate;
    private final List<Game> games = new ArrayList<>();
    private final Map<Integer, Game> byId = new HashMap<>();
    private final Map<String, Game> byPack = new HashMap<>();
    private final List<Group> categories, topics, unions;
    private final JSONObject recommendBlock;
    private final JSONArray gameRecommend, hotWords, tips;
    private final Map<String, Integer> images = new HashMap<>();   // file path under files/ -> colour seed
    private final Map<String, Game> apks = new HashMap<>();
    private final Map<String, byte[]> pngCache = new ConcurrentHashMap<>();

    private final Map<Integer, List<Comment>> comments = new HashMap<>();
    private final Map<String, Integer> scores = new HashMap<>();
    private long lastCommentId;
    private int randomCalls;

    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<String> feedbackIds = Collections.synchronizedList(new ArrayList<>());
    private final List<String> clientIds = Collections.synchronizedList(new ArrayList<>());
    private final List<String> analysisBodies = Collections.synchronizedList(new ArrayList<>());
    private final List<Download> downloads = Collections.synchronizedList(new ArrayList<>());

    // ============================= start / stop / getters =============================

    /** Starts the server (once) on the loopback port the build reserved (stubserver.port), else a free one, and points the JVM's http proxy at it. */
    public static synchronized StubServer start() {
        if (running == null) {
            try {
                running = new StubServer(loadCatalogue());
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("stub server did not start", e);
            }
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(running.getPort()));
        System.clearProperty("http.nonProxyHosts");
        return running;
    }

    /** Stops the running server (its uploads are forgotten) and clears the proxy settings. */
    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running.pool.shutdownNow();
            running = null;
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    /** The running server, or null. */
    public static synchronized StubServer get() {
        return running;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Every request seen, as "METHOD absolute-uri". */
    public List<String> getRequests() {
        return List.copyOf(requests);
    }

    /** The id query value of each feedback.php request (Base64 URL-safe JSON as the app sent it). */
    public List<String> getFeedbackIds() {
        return List.copyOf(feedbackIds);
    }

    /** The client_id of each accepted upload_clientid. */
    public List<String> getClientIds() {
        return List.copyOf(clientIds);
    }

    /** The raw body of each analysis POST (c=MobileAnaylsisV7 / V6). */
    public List<String> getAnalysisBodies() {
        return List.copyOf(analysisBodies);
    }

    /** Each APK request with its game-id, User-Agent and Range headers. */
    public List<Download> getDownloads() {
        return List.copyOf(downloads);
    }

    /** One APK request: the file path under files/ and its game-id, User-Agent and Range headers. */
    public record Download(String path, String gameId, String userAgent, String range) {
    }

    // ============================= catalogue =============================

    static String loadCatalogue() throws IOException {
        Path path = Paths.get(System.getProperty("stubserver.catalogue", CATALOGUE));
        if (Files.exists(path)) {
            return new String(Files.readAllBytes(path), UTF_8);
        }
        try (InputStream in = StubServer.class.getResourceAsStream("catalogue.json")) {
            if (in == null) {
                throw new FileNotFoundException(path.toAbsolutePath().toString());
            }
            return new String(in.readAllBytes(), UTF_8);
        }
    }

    static final class Game {
        final JSONObject json;
        final int id, versionCode, hot, sdk;
        final long size, updateTime;
        final String name, pack, kind;
        final List<Integer> cats = new ArrayList<>();

        Game(JSONObject o) throws JSONException {
            json = o;
            id = o.getInt("id");
            name = o.getString("name");
            pack = o.getString("pack");
            kind = o.getString("kind");
            versionCode = o.getInt("version_code");
            hot = o.getInt("hot");
            sdk = o.getInt("sdk");
            size = o.getLong("size");
            updateTime = o.getLong("update_time");
            JSONArray a = o.getJSONArray("cats");
            for (int i = 0; i < a.length(); i++) {
                cats.add(a.getInt(i));
            }
        }

        JSONArray guides() {
            JSONArray g = json.optJSONArray("guides");
            return g != null ? g : new JSONArray();
        }
    }

    static final class Group {
        final long id;
        final String name, describe;
        final List<Integer> gameIds = new ArrayList<>();

        Group(JSONObject o) throws JSONException {
            id = o.getLong("id");
            name = o.getString("name");
            describe = o.optString("describe");
            JSONArray a = o.optJSONArray("games");
            for (int i = 0; a != null && i < a.length(); i++) {
                gameIds.add(a.getInt(i));
            }
        }
    }

    record Comment(long id, String uid, String text, long time) {
    }

    StubServer(String catalogue) throws IOException, JSONException {
        JSONObject c = new JSONObject(catalogue);
        files = c.getString("files");
        pages = c.getString("pages");
        filesPath = URI.create(files).getPath();
        apkRate = c.optInt("apk_rate");
        JSONArray ga = c.getJSONArray("games");
        for (int i = 0; i < ga.length(); i++) {
            Game g = new Game(ga.getJSONObject(i));
            games.add(g);
            byId.put(g.id, g);
            byPack.put(g.pack, g);
            List<Comment> list = new ArrayList<>();
            JSONArray cm = g.json.optJSONArray("comments");
            for (int j = 0; cm != null && j < cm.length(); j++) {
                JSONObject o = cm.getJSONObject(j);
                list.add(new Comment(++lastCommentId, o.getString("uid"), o.getString("text"), o.getLong("time")));
            }
            comments.put(g.id, list);
            images.put("icon/" + g.pack + ".png", g.id);
            for (int s = 1; s <= g.json.optInt("shots"); s++) {
                images.put("shot/" + g.pack + "-" + s + ".png", g.id * 10 + s);
            }
            apks.put("apk/" + g.pack + "-" + g.versionCode + ".apk", g);
        }
        categories = groups(c.getJSONArray("categories"));
        for (Group cat : categories) {
            for (Game g : games) {
                if (g.cats.contains((int) cat.id)) {
                    cat.gameIds.add(g.id);
                }
            }
            images.put("cate/" + cat.id + ".png", (int) cat.id);
        }
        topics = groups(c.getJSONArray("topics"));
        for (Group t : topics) {
            images.put("topic/" + t.id + ".png", (int) t.id);
            images.put("topic/" + t.id + "-banner.png", (int) t.id + 1000);
        }
        unions = groups(c.getJSONArray("unions"));
        recommendBlock = c.getJSONObject("recommend");
        for (String part : new String[] {"head", "items"}) {
            JSONArray a = recommendBlock.getJSONArray(part);
            for (int i = 0; i < a.length(); i++) {
                JSONObject o = a.getJSONObject(i);
                images.put("rec/" + o.getInt("type") + "-" + o.getLong("id") + ".png", o.getInt("id") + 2000);
            }
        }
        gameRecommend = c.getJSONArray("game_recommend");
        hotWords = c.getJSONArray("hot_words");
        tips = c.getJSONArray("tips");

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger("stubserver.port", 0)), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    private static List<Group> groups(JSONArray a) throws JSONException {
        List<Group> list = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            list.add(new Group(a.getJSONObject(i)));
        }
        return list;
    }

    // ============================= HTTP =============================

    /** A rejected call: answered with this non-zero status. */
    static final class Reject extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Reject(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                String h = ex.getRequestHeaders().getFirst("Host");
                host = h == null ? "" : h.replaceFirst(":\\d+$", "");
            }
            host = host.toLowerCase(Locale.ROOT);
            String method = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            requests.add(method + " " + uri);
            Map<String, String> params = parseForm(uri.getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(parseForm(new String(body, UTF_8)));
            }
            if (host.equals(API_HOST) && "/index.php".equals(uri.getPath())) {
                JSONObject reply;
                synchronized (this) {
                    reply = api(method, params, body);
                }
                send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(UTF_8));
            } else if (host.equals(URI.create(files).getHost()) || host.equals(URI.create(pages).getHost())) {
                web(ex, uri.getPath(), params);
            } else {
                send(ex, 404, "text/plain", ("no such host: " + host).getBytes(UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (ex.getResponseCode() < 0) {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String part : s.split("&")) {
            if (!part.isEmpty()) {
                int eq = part.indexOf('=');
                m.put(decode(eq < 0 ? part : part.substring(0, eq)), eq < 0 ? "" : decode(part.substring(eq + 1)));
            }
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    // ============================= API (api.appstore.example/index.php) =============================

    private JSONObject api(String method, Map<String, String> q, byte[] body) throws JSONException {
        String c = q.get("c"), a = q.get("a");
        if (!"android".equals(q.get("p")) || c == null) {
            return fail(-1, "unknown call");
        }
        try {
            JSONObject reply = null;
            switch (c) {
                case "NewMobileApi": reply = newMobileApi(a, q); break;
                case "MobileRecommendApiV3": reply = "get_dj_recommend".equals(a) ? recommend(q, "dj") : null; break;
                case "MobileSearchApi": reply = searchApi(a, q); break;
                case "MobileCommentApiV3": reply = commentApi(a, q); break;
                case "MobileScoreApiV3": reply = scoreApi(a, q); break;
                case "GameServiceApiV7": reply = serviceApi(a, q); break;
                case "TipWordApi": reply = "get_tip".equals(a) ? tips(q) : null; break;
                case "MobileAnaylsisV7":
                case "MobileAnaylsisV6": reply = a == null ? analysis(method, body) : null; break;
                default: break;
            }
            return reply != null ? reply : fail(-1, "unknown call " + c + "/" + a);
        } catch (Reject e) {
            return fail(e.status, e.getMessage());
        } catch (JSONException | IllegalArgumentException e) {
            return fail(3, "malformed body: " + e.getMessage());
        }
    }

    private static JSONObject ok(Object result) throws JSONException {
        return new JSONObject().put("status", 0).put("result", result);
    }

    private static JSONObject fail(int status, String msg) throws JSONException {
        return new JSONObject().put("status", status).put("msg", msg);
    }

    private static String required(Map<String, String> q, String key) {
        String v = q.get(key);
        if (v == null) {
            throw new Reject(1, "missing parameter " + key);
        }
        return v;
    }

    private static long number(Map<String, String> q, String key) {
        try {
            long n = Long.parseLong(required(q, key).trim());
            if (n < 0) {
                throw new Reject(1, "negative parameter " + key);
            }
            return n;
        } catch (NumberFormatException e) {
            throw new Reject(1, "bad parameter " + key);
        }
    }

    private static int pageSize(Map<String, String> q) {
        long n = number(q, "pagesize");
        if (n == 0) {
            throw new Reject(1, "pagesize must be positive");
        }
        return (int) Math.min(n, 100);
    }

    private JSONObject newMobileApi(String a, Map<String, String> q) throws JSONException {
        if (a == null) {
            return null;
        }
        switch (a) {
            case "get_wy_list": return ok(page(ofKind("wy"), q));
            case "get_dj_list": return ok(page(ofKind("dj"), q));
            case "get_dj_rank_list": {
                List<Game> list = ofKind("dj");
                list.sort(Comparator.comparingInt((Game g) -> -g.hot).thenComparingInt(g -> g.id));
                return ok(page(list, q));
            }
            case "get_game_recommend": {
                JSONArray out = new JSONArray();
                for (int i = 0; i < gameRecommend.length(); i++) {
                    out.put(gameJson(byId.get(gameRecommend.getInt(i))));
                }
                return ok(out);
            }
            case "get_recommend_game_list": return ok(page(gamesOf(find(unions, number(q, "recommend_id"))), q));
            case "get_recommend": return recommend(q, null);
            case "get_category_list": return ok(groupPage(categories, q, false));
            case "get_topic_list": return ok(groupPage(topics, q, true));
            case "get_category_random": {
                long n = number(q, "pagesize") * number(q, "pagenum");
                List<Group> shuffled = new ArrayList<>(categories);
                Collections.shuffle(shuffled, new Random(++randomCalls));
                JSONArray out = new JSONArray();
                for (int i = 0; i < shuffled.size() && i < n; i++) {
                    out.put(groupJson(shuffled.get(i), false));
                }
                return ok(out);
            }
            case "get_category_game_list": return ok(page(gamesOf(find(categories, number(q, "cate_id"))), q));
            case "get_topic_game_list": return ok(page(gamesOf(find(topics, number(q, "topic_id"))), q));
            case "get_wy_details": return detail(q);
            default: return null;
        }
    }

    private List<Game> ofKind(String kind) {
        return games.stream().filter(g -> g.kind.equals(kind)).collect(Collectors.toList());
    }

    private List<Game> gamesOf(Group group) {
        return group.gameIds.stream().map(byId::get).collect(Collectors.toList());
    }

    private static Group find(List<Group> groups, long id) {
        for (Group g : groups) {
            if (g.id == id) {
                return g;
            }
        }
        throw new Reject(2, "no such id " + id);
    }

    /** since = an offset into the list, or (when it is a game id in the list) the last game already received. */
    private JSONArray page(List<Game> list, Map<String, String> q) throws JSONException {
        long since = number(q, "since");
        int size = pageSize(q);
        int start = (int) Math.min(since, list.size());
        for (int i = 0; i < list.size(); i++) {
            if (since > 0 && list.get(i).id == since) {
                start = i + 1;
            }
        }
        JSONArray out = new JSONArray();
        for (int i = start; i < list.size() && out.length() < size; i++) {
            out.put(gameJson(list.get(i)));
        }
        return out;
    }

    private JSONArray groupPage(List<Group> list, Map<String, String> q, boolean topic) throws JSONException {
        long since = number(q, "since");
        int size = pageSize(q);
        JSONArray out = new JSONArray();
        for (long i = since; i < list.size() && out.length() < size; i++) {
            out.put(groupJson(list.get((int) i), topic));
        }
        return out;
    }

    private JSONObject groupJson(Group g, boolean topic) throws JSONException {
        if (topic) {
            return new JSONObject().put("topic_id", g.id).put("topic_name", g.name)
                    .put("pic_url", files + "topic/" + g.id + ".png")
                    .put("banner", files + "topic/" + g.id + "-banner.png").put("describe", g.describe);
        }
        return new JSONObject().put("cate_id", g.id).put("cate_name", g.name)
                .put("pic_url", files + "cate/" + g.id + ".png");
    }

    private String apkUrl(Game g) {
        return files + "apk/" + g.pack + "-" + g.versionCode + ".apk";
    }

    private JSONObject gameJson(Game g) throws JSONException {
        return new JSONObject().put("game_id", g.id).put("game_name", g.name).put("pack_name", g.pack)
                .put("icon_url", files + "icon/" + g.pack + ".png").put("pack_size", g.size).put("hot", g.hot)
                .put("evaluate", g.json.optString("evaluate")).put("pack_url", apkUrl(g))
                .put("gonglue", g.guides().length() > 0 ? 1 : 0).put("sdk_version", g.sdk);
    }

    /** The recommend block; kind "dj" keeps only single-player games (and the unions). */
    private JSONObject recommend(Map<String, String> q, String kind) throws JSONException {
        number(q, "time");
        return ok(new JSONObject().put("time", recommendBlock.getLong("time"))
                .put("head", recommendItems(recommendBlock.getJSONArray("head"), kind))
                .put("recommend", recommendItems(recommendBlock.getJSONArray("items"), kind)));
    }

    private JSONArray recommendItems(JSONArray src, String kind) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < src.length(); i++) {
            int type = src.getJSONObject(i).getInt("type");
            long id = src.getJSONObject(i).getLong("id");
            JSONObject object;
            if (type == 0) {
                Game g = byId.get((int) id);
                if (kind != null && !kind.equals(g.kind)) {
                    continue;
                }
                object = new JSONObject().put("game_id", g.id).put("game_name", g.name).put("pack_name", g.pack)
                        .put("icon_url", files + "icon/" + g.pack + ".png");
            } else {
                Group u = find(unions, id);
                object = new JSONObject().put("union_id", u.id).put("union_name", u.name);
            }
            out.put(new JSONObject().put("pic_url", files + "rec/" + type + "-" + id + ".png").put("type", type)
                    .put("object", object));
        }
        return out;
    }

    private Game findGame(String id, String pack) {
        Game g;
        if (id != null && !id.isEmpty()) {
            try {
                g = byId.get(Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                throw new Reject(1, "bad game_id");
            }
        } else if (pack != null && !pack.isEmpty()) {
            g = byPack.get(pack);
        } else {
            throw new Reject(1, "missing game_id or package_name");
        }
        if (g == null) {
            throw new Reject(2, "no such game");
        }
        return g;
    }

    private JSONObject detail(Map<String, String> q) throws JSONException {
        Game g = findGame(q.get("game_id"), q.get("package_name"));
        JSONObject r = gameJson(g);
        r.remove("gonglue");
        r.put("game_des", g.json.optString("des"));
        JSONArray imgs = new JSONArray();
        for (int s = 1; s <= g.json.optInt("shots"); s++) {
            imgs.put(files + "shot/" + g.pack + "-" + s + ".png");
        }
        r.put("game_imgs", imgs);
        JSONArray guides = new JSONArray();
        for (int i = 0; i < g.guides().length(); i++) {
            JSONObject gl = g.guides().getJSONObject(i);
            guides.put(new JSONObject().put("gl_id", gl.getInt("id")).put("title", gl.getString("title"))
                    .put("content_url", pages + "guide/" + gl.getInt("id") + ".html").put("time", gl.getLong("time")));
        }
        r.put("guides", guides);
        r.put("bbs_url", pages + "bbs/" + g.id + ".html");
        JSONArray tags = new JSONArray();
        for (int cat : g.cats) {
            tags.put(new JSONObject().put("id", cat).put("name", find(categories, cat).name));
        }
        r.put("tags", tags);
        // related: games sharing a category, most shared first, then the hottest
        List<Game> related = new ArrayList<>();
        for (Game o : games) {
            if (o != g && shared(o, g) > 0) {
                related.add(o);
            }
        }
        related.sort(Comparator.comparingInt((Game o) -> -shared(o, g)).thenComparingInt(o -> -o.hot));
        JSONArray rec = new JSONArray();
        for (int i = 0; i < related.size() && i < 4; i++) {
            rec.put(gameJson(related.get(i)));
        }
        return ok(r).put("recommend", rec);
    }

    private static int shared(Game a, Game b) {
        int n = 0;
        for (int c : a.cats) {
            n += b.cats.contains(c) ? 1 : 0;
        }
        return n;
    }

    private JSONObject searchApi(String a, Map<String, String> q) throws JSONException {
        if ("search_word".equals(a)) {
            return ok(new JSONArray(hotWords.toString()));
        }
        if (!"search_game".equals(a) && !"search_suggestion".equals(a)) {
            return null;
        }
        String key = required(q, "key").trim().toLowerCase(Locale.ROOT);
        List<Game> found = new ArrayList<>();
        for (Game g : games) {
            if (!key.isEmpty() && g.name.toLowerCase(Locale.ROOT).contains(key)) {
                found.add(g);
            }
        }
        if ("search_suggestion".equals(a)) {
            JSONArray out = new JSONArray();
            for (int i = 0; i < found.size() && i < 10; i++) {
                out.put(found.get(i).name);
            }
            for (int i = 0; i < hotWords.length() && out.length() < 10 && !key.isEmpty(); i++) {
                if (hotWords.getString(i).toLowerCase(Locale.ROOT).contains(key)) {
                    out.put(hotWords.getString(i));
                }
            }
            return ok(out);
        }
        if (key.isEmpty()) {
            throw new Reject(1, "empty key");
        }
        JSONArray result = page(found, q);
        // suggestions: the hottest other games sharing a category with the hits (any game when nothing matched)
        List<Game> others = new ArrayList<>();
        for (Game g : games) {
            boolean near = found.isEmpty();
            for (Game f : found) {
                near |= shared(g, f) > 0;
            }
            if (near && !found.contains(g)) {
                others.add(g);
            }
        }
        others.sort(Comparator.comparingInt((Game g) -> -g.hot).thenComparingInt(g -> g.id));
        JSONArray rec = new JSONArray();
        for (int i = 0; i < others.size() && i < 4; i++) {
            rec.put(gameJson(others.get(i)));
        }
        return ok(result).put("recommend", rec);
    }

    private JSONObject commentApi(String a, Map<String, String> q) throws JSONException {
        if ("get_comment_list".equals(a)) {
            Game g = findGame(q.get("game_id"), q.get("package_name"));
            int size = pageSize(q);
            boolean older = q.containsKey("max_id");
            if (!older && !q.containsKey("since_id")) {
                throw new Reject(1, "missing since_id or max_id");
            }
            long anchor = number(q, older ? "max_id" : "since_id");
            List<Comment> list = comments.get(g.id);
            JSONArray out = new JSONArray();
            for (int i = list.size() - 1; i >= 0 && out.length() < size; i--) {
                Comment c = list.get(i);
                if (older ? (anchor == 0 || c.id() < anchor) : c.id() > anchor) {
                    out.put(new JSONObject().put("uid", c.uid()).put("comment_id", c.id()).put("comment", c.text())
                            .put("time", c.time()));
                }
            }
            return ok(out);
        }
        if ("upload_comment".equals(a)) {
            JSONObject body = new JSONObject(required(q, "comment"));
            Game g = findGame(body.optString("game_id"), body.optString("package_name"));
            String text = body.optString("comment").trim();
            if (text.isEmpty()) {
                throw new Reject(1, "empty comment");
            }
            String device = body.optString("device_id");
            String uid = !body.optString("model").isEmpty() ? body.optString("model")
                    : device.isEmpty() ? "guest" : "user-" + device.substring(0, Math.min(6, device.length()));
            Comment c = new Comment(++lastCommentId, uid, text, System.currentTimeMillis() / 1000);
            comments.get(g.id).add(c);
            return ok(c.id());
        }
        return null;
    }

    private JSONObject scoreApi(String a, Map<String, String> q) throws JSONException {
        if ("get_user_score".equals(a)) {
            Game g = findGame(q.get("game_id"), q.get("package_name"));
            Integer score = scores.get(required(q, "device_id") + "/" + g.id);
            return ok(score != null ? score : 0);
        }
        if ("upload_comment_score".equals(a)) {
            JSONObject body = new JSONObject(required(q, "comment_score"));
            Game g = findGame(body.optString("game_id"), body.optString("package_name"));
            int score = body.optInt("score", -1);
            String device = body.optString("device_id");
            if (score < 1 || score > 10 || device.isEmpty()) {
                throw new Reject(1, "score 1..10 and device_id required");
            }
            scores.put(device + "/" + g.id, score);
            return ok(score);
        }
        return null;
    }

    private JSONObject serviceApi(String a, Map<String, String> q) throws JSONException {
        if ("detect_game".equals(a)) {
            JSONArray in = new JSONArray(required(q, "package"));
            JSONArray out = new JSONArray();
            for (int i = 0; i < in.length(); i++) {
                Game g = byPack.get(in.optString(i));
                if (g != null) {
                    out.put(new JSONObject().put("game_id", g.id).put("pack_name", g.pack));
                }
            }
            return ok(out);
        }
        if ("detect_has_guide".equals(a)) {
            JSONArray in = new JSONArray(required(q, "content"));
            JSONArray out = new JSONArray();
            for (int i = 0; i < in.length(); i++) {
                Game g = byId.get(in.optInt(i, -1));
                if (g != null) {
                    out.put(new JSONObject().put("game_id", g.id).put("gonglue", g.guides().length() > 0 ? 1 : 0));
                }
            }
            return ok(out);
        }
        if ("check_game_update".equals(a)) {
            JSONArray in = new JSONArray(required(q, "content"));
            JSONArray out = new JSONArray();
            for (int i = 0; i < in.length(); i++) {
                JSONObject o = in.optJSONObject(i);
                Game g = null;
                try {
                    g = o == null ? null : byId.get(Integer.parseInt(o.optString("game_id").trim()));
                } catch (NumberFormatException e) {
                    // not a catalogue id
                }
                if (g != null && g.versionCode > o.optInt("version_code")) {
                    out.put(new JSONObject().put("game_id", g.id).put("pack_name", g.pack).put("pack_url", apkUrl(g))
                            .put("version_code", g.versionCode).put("version_name", g.json.optString("version_name"))
                            .put("update_time", g.updateTime));
                }
            }
            return ok(out);
        }
        if ("upload_clientid".equals(a)) {
            String json = new String(Base64.getDecoder().decode(required(q, "content").trim()), UTF_8);
            String id = new JSONObject(json).optString("client_id");
            if (id.isEmpty()) {
                throw new Reject(1, "missing client_id");
            }
            clientIds.add(id);
            return ok(id);
        }
        return null;
    }

    /** Tip words: all of them, newest first, when the catalogue holds one newer than the client's time. */
    private JSONObject tips(Map<String, String> q) throws JSONException {
        long time = number(q, "time");
        List<JSONObject> list = new ArrayList<>();
        long newest = 0;
        for (int i = 0; i < tips.length(); i++) {
            list.add(tips.getJSONObject(i));
            newest = Math.max(newest, tips.getJSONObject(i).getLong("time"));
        }
        JSONArray out = new JSONArray();
        if (newest > time) {
            list.sort(Comparator.comparingLong((JSONObject o) -> -o.optLong("time")));
            for (JSONObject t : list) {
                out.put(new JSONObject().put("CONTENT", t.getString("content")).put("DATETIME", t.getLong("time"))
                        .put("SCENE", new JSONArray(t.getJSONArray("scenes").toString())));
            }
        }
        return ok(out);
    }

    private JSONObject analysis(String method, byte[] body) throws JSONException {
        if (!"POST".equals(method) || body.length == 0) {
            throw new Reject(1, "analysis needs a POST body");
        }
        analysisBodies.add(new String(body, UTF_8));
        return ok(analysisBodies.size());
    }

    // ============================= files and pages (www.appstore.example) =============================

    private void web(HttpExchange ex, String path, Map<String, String> q) throws IOException, JSONException {
        Matcher page = Pattern.compile("/(guide|bbs)/(\\d+)\\.html").matcher(path);
        String rel = path.startsWith(filesPath) ? path.substring(filesPath.length()) : null;
        if (path.equals("/mobile/feedback/feedback.php")) {
            String id = q.get("id");
            if (id == null || id.isEmpty()) {
                send(ex, 400, "application/json", fail(1, "missing id").toString().getBytes(UTF_8));
            } else {
                feedbackIds.add(id);
                send(ex, 200, "application/json", ok(feedbackIds.size()).toString().getBytes(UTF_8));
            }
        } else if (rel != null && apks.containsKey(rel)) {
            apk(ex, rel, apks.get(rel));
        } else if (rel != null && images.containsKey(rel)) {
            send(ex, 200, "image/png", pngCache.computeIfAbsent(rel, r -> png(r, images.get(r))));
        } else if (page.matches()) {
            String html = page.group(1).equals("guide") ? guidePage(Integer.parseInt(page.group(2)))
                    : bbsPage(Integer.parseInt(page.group(2)));
            if (html == null) {
                send(ex, 404, "text/plain", "no such page".getBytes(UTF_8));
            } else {
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(UTF_8));
            }
        } else {
            send(ex, 404, "text/plain", ("no such file: " + path).getBytes(UTF_8));
        }
    }

    /** The APK bytes: pack_size bytes, generated from the game id and version; honours Range: bytes=N-[M]. */
    private void apk(HttpExchange ex, String rel, Game g) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        downloads.add(new Download(rel, ex.getRequestHeaders().getFirst("game-id"),
                ex.getRequestHeaders().getFirst("User-Agent"), range));
        byte[] data = apkBytes(g);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range == null) {
            sendApk(ex, 200, data);
            return;
        }
        Matcher m = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range.trim());
        long from = m.matches() ? Long.parseLong(m.group(1)) : -1;
        long to = m.matches() && !m.group(2).isEmpty() ? Long.parseLong(m.group(2)) : data.length - 1;
        to = Math.min(to, data.length - 1);
        if (from < 0 || from >= data.length || to < from) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
            send(ex, 416, "text/plain", new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        sendApk(ex, 206, Arrays.copyOfRange(data, (int) from, (int) to + 1));
    }

    /** Sends the APK bytes, a tenth of apkRate every 100 ms when the catalogue sets a rate. */
    private void sendApk(HttpExchange ex, int code, byte[] data) throws IOException {
        if (apkRate <= 0 || "HEAD".equals(ex.getRequestMethod())) {
            send(ex, code, "application/vnd.android.package-archive", data);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(code, data.length);
        OutputStream out = ex.getResponseBody();
        int step = Math.max(1, apkRate / 10);
        for (int at = 0; at < data.length; at += step) {
            out.write(data, at, Math.min(step, data.length - at));
            out.flush();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
    }

    /**
     * The package is g.size bytes from a Random seeded by game id and version code, so each game
     * and version always gets the same bytes. Only the first two bytes are set to 'P' and 'K'; the
     * rest is random, so unlike a real game package the file is not a valid archive and cannot be
     * installed.
     */
    static byte[] apkBytes(Game g) {
        byte[] data = new byte[(int) g.size];
        new Random(g.id * 1000003L + g.versionCode).nextBytes(data);
        data[0] = 'P';
        data[1] = 'K';
        return data;
    }

    /**
     * Unlike real icons, screenshots and banners, every image is one flat colour. The colour comes
     * from the path's hash and the seed, and the size is chosen by the path prefix: shots are
     * 180x320, rec and banner images 320x160, topic images 160x90, and all others 72x72.
     */
    private static byte[] png(String rel, int seed) {
        boolean wide = rel.startsWith("rec/") || rel.endsWith("-banner.png");
        int w = rel.startsWith("shot/") ? 180 : wide ? 320 : rel.startsWith("topic/") ? 160 : 72;
        int h = rel.startsWith("shot/") ? 320 : wide ? 160 : rel.startsWith("topic/") ? 90 : 72;
        int hash = rel.hashCode() * 31 + seed;
        int rgb = Color.HSBtoRGB((hash & 0xffff) / 65536f, 0.55f, 0.85f);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[w * h];
        Arrays.fill(pixels, rgb);
        img.setRGB(0, 0, w, h, pixels, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private String guidePage(int id) throws JSONException {
        for (Game g : games) {
            for (int i = 0; i < g.guides().length(); i++) {
                JSONObject gl = g.guides().getJSONObject(i);
                if (gl.getInt("id") == id) {
                    String text = "<p>" + esc(g.name) + "</p><p>" + esc(gl.getString("text")) + "</p>";
                    return html(gl.getString("title"), text);
                }
            }
        }
        return null;
    }

    private synchronized String bbsPage(int gameId) {
        Game g = byId.get(gameId);
        if (g == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder("<ul>");
        for (Comment c : comments.get(g.id)) {
            sb.append("<li>").append(esc(c.uid())).append(": ").append(esc(c.text())).append("</li>");
        }
        return html(g.name + " forum", sb.append("</ul>").toString());
    }

    private static String html(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>" + esc(title)
                + "</h1>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
