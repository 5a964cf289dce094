/*
 * Stand-in for the outside servers the app talks to, run on this machine (127.0.0.1) on the
 * JDK's HTTP server: the Xtream Codes panel (XtreamPanel.java), the playlist pairing service
 * (playlist-service.example), the vendor's version and device-status service (vendor.example),
 * TMDB (api.themoviedb.org and image.tmdb.org), the subtitle service (203.0.113.10), a
 * Radio-Browser-like radio directory with station streams, and speedtest.net-like speed-test
 * servers. The app reaches the named hosts through retrofit.Hosts (system property app.hosts).
 * It answers only from the data it is given: a JSON file (one key per kind) or what a test
 * POSTs to /standin/<kind>. Kinds: panel, playlist, vendor, tmdb, subtitles, radio, speedtest.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class StandInServer {
    static final List<String> KINDS = Arrays.asList("panel", "playlist", "vendor", "tmdb", "subtitles", "radio", "speedtest");
    private static final Map<String, JsonObject> DATA = new LinkedHashMap<>();
    private static final List<String> REQUESTS = Collections.synchronizedList(new ArrayList<>());
    private static HttpServer server;
    private static ExecutorService executor;
    private static String base;
    private static int codes;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private StandInServer() {}

    /** Starts on 127.0.0.1 (port 0 = any free port) with no data, and returns the base URL. */
    public static synchronized String start(int port) throws IOException {
        stop();
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", StandInServer::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        return base;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
        executor = null;
    }

    public static String base() { return base; }

    /** Same as POST /standin/<kind>: the JSON object is merged into that kind's data. */
    public static void put(String kind, String json) {
        JsonObject from = JsonParser.parseString(json).getAsJsonObject();
        synchronized (DATA) {
            merge(DATA.computeIfAbsent(kind, k -> new JsonObject()), from);
        }
    }

    /** Loads a JSON object holding one key per kind, e.g. {"panel": {...}, "vendor": {...}}. */
    public static void load(String json) {
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet())
            put(e.getKey(), e.getValue().toString());
    }

    public static synchronized void reset() {
        synchronized (DATA) { DATA.clear(); }
        REQUESTS.clear();
        codes = 0;
    }

    /** The requests received so far, as "METHOD /path?query" (+ " X-Froggy-du=<value>" when sent). */
    public static List<String> requests() {
        synchronized (REQUESTS) { return new ArrayList<>(REQUESTS); }
    }

    /** java -cp target/classes:<gson jar> standin.StandInServer [port] [data.json] */
    public static void main(String[] args) throws Exception {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        if (args.length > 1) load(new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8));
        System.out.println(url);
        Thread.currentThread().join();
    }

    /** A copy of the data of one kind (empty object when none was given). */
    static JsonObject kind(String kind) {
        synchronized (DATA) {
            JsonObject o = DATA.get(kind);
            return o == null ? new JsonObject() : o.deepCopy();
        }
    }

    static void update(String kind, java.util.function.Consumer<JsonObject> change) {
        synchronized (DATA) { change.accept(DATA.computeIfAbsent(kind, k -> new JsonObject())); }
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            JsonElement old = into.get(e.getKey());
            if (old != null && old.isJsonObject() && e.getValue().isJsonObject())
                merge(old.getAsJsonObject(), e.getValue().getAsJsonObject());
            else into.add(e.getKey(), e.getValue());
        }
    }

    // ---- one request ----

    static final class Req {
        final HttpExchange ex;
        final String path;
        final Map<String, String> q = new LinkedHashMap<>();

        Req(HttpExchange ex) {
            this.ex = ex;
            path = ex.getRequestURI().getPath();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                q.put(dec(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : dec(pair.substring(i + 1)));
            }
        }

        String param(String k) { return q.get(k); }

        String base() { return base; }

        byte[] body() throws IOException {
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }

        void send(int code, String type, byte[] b) throws IOException {
            if (type != null) ex.getResponseHeaders().set("Content-Type", type);
            if ("HEAD".equals(ex.getRequestMethod())) {
                ex.getResponseHeaders().set("Content-Length", String.valueOf(b.length));
                ex.sendResponseHeaders(code, -1);
            } else {
                ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
                try (OutputStream os = ex.getResponseBody()) { os.write(b); }
            }
            ex.close();
        }

        void text(int code, String type, String s) throws IOException {
            send(code, type, s.replace("{base}", base).getBytes(StandardCharsets.UTF_8));
        }

        /** JSON answer; the text {base} in any string becomes this server's base URL. */
        void json(int code, JsonElement e) throws IOException {
            text(code, "application/json; charset=utf-8", GSON.toJson(e));
        }

        void json(JsonElement e) throws IOException { json(200, e); }

        /** Bytes with HTTP Range support (one range), for players and downloaders. */
        void bytes(String type, byte[] b) throws IOException {
            String range = ex.getRequestHeaders().getFirst("Range");
            ex.getResponseHeaders().set("Accept-Ranges", "bytes");
            if (range == null || !range.startsWith("bytes=")) { send(200, type, b); return; }
            String[] r = range.substring(6).split(",")[0].trim().split("-", 2);
            int from, to = b.length - 1;
            if (r[0].isEmpty()) from = Math.max(0, b.length - Integer.parseInt(r[1].trim()));
            else {
                from = Integer.parseInt(r[0].trim());
                if (r.length > 1 && !r[1].trim().isEmpty()) to = Math.min(to, Integer.parseInt(r[1].trim()));
            }
            if (from >= b.length || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + b.length);
                send(416, null, new byte[0]);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
            send(206, type, Arrays.copyOfRange(b, from, to + 1));
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        Req r = new Req(ex);
        String p = r.path;
        String froggy = ex.getRequestHeaders().getFirst("X-Froggy-du");
        if (!p.startsWith("/standin"))
            REQUESTS.add(ex.getRequestMethod() + " " + ex.getRequestURI() + (froggy == null ? "" : " X-Froggy-du=" + froggy));
        try {
            if (p.startsWith("/standin")) admin(r);
            else if (XtreamPanel.serves(p)) XtreamPanel.handle(r);
            else if (p.startsWith("/api/fhhfr598h")) playlistService(r);
            else if (p.startsWith("/api/get-")) vendor(r);
            else if (p.startsWith("/3/")) tmdb(r);
            else if (p.startsWith("/t/p/")) r.bytes("image/png", png());
            else if (p.equals("/capsub-v3-multilang.php") || p.startsWith("/~subsearch/") || p.startsWith("/subs/")) subtitles(r);
            else if (p.startsWith("/json/") || p.startsWith("/radio/")) radio(r);
            else if (p.startsWith("/speedtest")) speedtest(r);
            else r.text(404, "text/plain", "not found");
        } catch (Throwable t) {
            try { r.text(500, "text/plain", String.valueOf(t)); } catch (Throwable ignored) { ex.close(); }
        }
    }

    /** POST /standin/<kind> merges a JSON object, GET returns the data, DELETE clears it (all with /standin). */
    private static void admin(Req r) throws IOException {
        String kind = r.path.replaceAll("^/standin/?", "").replaceAll("/$", "");
        String m = r.ex.getRequestMethod();
        if (kind.equals("requests")) {
            JsonArray a = new JsonArray();
            for (String s : requests()) a.add(s);
            r.send(200, "application/json", a.toString().getBytes(StandardCharsets.UTF_8));
        } else if (kind.isEmpty() && m.equals("DELETE")) {
            reset();
            r.send(204, null, new byte[0]);
        } else if (!KINDS.contains(kind)) {
            r.text(404, "text/plain", "kinds: " + KINDS + ", requests");
        } else if (m.equals("POST") || m.equals("PUT")) {
            put(kind, new String(r.body(), StandardCharsets.UTF_8));
            r.send(204, null, new byte[0]);
        } else if (m.equals("DELETE")) {
            synchronized (DATA) { DATA.remove(kind); }
            r.send(204, null, new byte[0]);
        } else {
            r.send(200, "application/json", kind(kind).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- playlist-service.example: pairing codes for the add-playlist screens ----

    private static void playlistService(Req r) throws IOException {
        JsonObject d = kind("playlist");
        if (r.path.equals("/api/fhhfr598htoken.php")) {
            JsonObject token = obj(d, "token");
            String code = token.has("code") ? token.get("code").getAsString() : nextCode();
            String visit = token.has("url_to_visit") ? token.get("url_to_visit").getAsString() : base + "/";
            JsonObject o = new JsonObject();
            o.addProperty("code", code);
            o.addProperty("url_to_visit", visit);
            o.addProperty("toQr", token.has("toQr") ? token.get("toQr").getAsString() : visit + "?code=" + code);
            update("playlist", all -> {
                if (!all.has("issued")) all.add("issued", new JsonArray());
                all.getAsJsonArray("issued").add(code);
            });
            r.json(o);
        } else if (r.path.equals("/api/fhhfr598hdata.php")) {
            JsonElement c = obj(d, "codes").get(String.valueOf(r.param("code")));
            if (c == null) r.send(200, "application/json", new byte[0]);
            else r.json(c);
        } else r.text(404, "text/plain", "not found");
    }

    private static synchronized String nextCode() { return String.valueOf(100001 + codes++); }

    // ---- vendor.example: available version, device-id status ----

    private static void vendor(Req r) throws IOException {
        JsonObject d = kind("vendor");
        if (r.path.equals("/api/get-available-version.php")) {
            JsonElement v = obj(d, "versions").get(String.valueOf(r.param("type")));
            if (v == null) r.text(404, "text/plain", "no version posted for this type");
            else r.json(v);
        } else if (r.path.equals("/api/get-device-id-status-v2.php")) {
            JsonElement n = obj(d, "devices").get(String.valueOf(r.param("device_id")));
            r.text(200, "text/plain", n == null ? "0" : n.getAsString());
        } else r.text(404, "text/plain", "not found");
    }

    // ---- api.themoviedb.org/3/...: answers posted by path; image.tmdb.org/t/p/...: a small PNG ----

    private static void tmdb(Req r) throws IOException {
        // The answer depends on the path alone: query parameters such as api_key, language and
        // page are ignored. Real TMDB rejects a request without a valid key and localises its
        // answers by language. For example, GET /3/movie/550 looks up the key "movie/550" under
        // "paths".
        JsonElement v = obj(kind("tmdb"), "paths").get(r.path.substring(3));
        if (v != null) { r.json(v); return; }
        JsonObject err = new JsonObject();
        err.addProperty("success", false);
        err.addProperty("status_code", 34);
        err.addProperty("status_message", "The resource you requested could not be found.");
        r.json(404, err);
    }

    private static byte[] png;

    /**
     * Every /t/p/... path gets the same 16×16 gradient PNG, whatever size or file name it holds.
     * image.tmdb.org instead serves the named poster or backdrop at the size given in the path.
     */
    private static synchronized byte[] png() throws IOException {
        if (png == null) {
            BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 16; y++) for (int x = 0; x < 16; x++) img.setRGB(x, y, (x * 16) << 16 | (y * 16) << 8 | 0x80);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
        }
        return png;
    }

    // ---- 203.0.113.10: subtitles by TMDB id, subtitle search, the files ----

    private static void subtitles(Req r) throws IOException {
        JsonObject d = kind("subtitles");
        JsonArray files = arr(d, "files");
        if (r.path.startsWith("/subs/")) {
            for (JsonElement e : files) {
                JsonObject f = e.getAsJsonObject();
                if (r.path.substring(6).equals(str(f, "name"))) {
                    r.send(200, "text/vtt; charset=utf-8", str(f, "text").getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            r.text(404, "text/plain", "no such file");
        } else if (r.path.startsWith("/capsub")) {
            List<String> langs = Arrays.asList(String.valueOf(r.param("language")).split(","));
            JsonObject names = new JsonObject(), counts = new JsonObject();
            JsonArray paths = new JsonArray();
            for (JsonElement e : files) {
                JsonObject f = e.getAsJsonObject();
                if (!str(f, "id").equals(r.param("id")) || !langs.contains(str(f, "code"))
                        || !str(f, "season").equals(String.valueOf(r.q.getOrDefault("season", "")))
                        || !str(f, "episode").equals(String.valueOf(r.q.getOrDefault("episode", "")))) continue;
                names.addProperty(str(f, "code"), str(f, "lang"));
                counts.addProperty(str(f, "code"), (counts.has(str(f, "code")) ? counts.get(str(f, "code")).getAsInt() : 0) + 1);
                JsonObject path = new JsonObject();
                path.addProperty("code", str(f, "code"));
                path.addProperty("path", base + "/subs/" + str(f, "name"));
                paths.add(path);
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", paths.size() > 0);
            o.addProperty("dg", str(d, "dg"));
            o.add("langs", names);
            o.add("counts", counts);
            o.add("paths", paths);
            r.json(o);
        } else {
            String query = String.valueOf(r.param("query")).toLowerCase(), lang = r.param("language");
            JsonArray data = new JsonArray();
            for (JsonElement e : files) {
                JsonObject f = e.getAsJsonObject();
                String title = f.has("title") ? str(f, "title") : str(f, "name");
                if (!title.toLowerCase().contains(query) || (lang != null && !lang.isEmpty() && !lang.equals(str(f, "code")))) continue;
                JsonObject item = new JsonObject();
                item.addProperty("title", title);
                item.addProperty("url", base + "/subs/" + str(f, "name"));
                item.addProperty("language", str(f, "code"));
                data.add(item);
            }
            JsonObject o = new JsonObject();
            o.add("data", data);
            r.json(o);
        }
    }

    // ---- radio directory (Radio-Browser-like /json/...) and station streams /radio/stream/... ----

    private static void radio(Req r) throws IOException {
        JsonObject d = kind("radio");
        JsonArray stations = arr(d, "stations");
        String p = r.path;
        // Every station URL under /radio/ gets the same generated WAV tone, a finite file of
        // stream_bytes bytes (8044 by default) with Range support. Real station URLs usually give
        // a continuous live stream.
        if (p.startsWith("/radio/")) { r.bytes("audio/wav", wav(d.has("stream_bytes") ? d.get("stream_bytes").getAsInt() : 8044)); return; }
        if (p.equals("/json/countries")) {
            if (d.has("countries")) { r.json(d.get("countries")); return; }
            Map<String, JsonObject> byCode = new LinkedHashMap<>();
            for (JsonElement e : stations) {
                JsonObject s = e.getAsJsonObject();
                JsonObject c = byCode.computeIfAbsent(str(s, "countrycode").toUpperCase(), k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("name", str(s, "country"));
                    o.addProperty("iso_3166_1", k);
                    o.addProperty("stationcount", 0);
                    return o;
                });
                c.addProperty("stationcount", c.get("stationcount").getAsInt() + 1);
            }
            JsonArray out = new JsonArray();
            byCode.values().forEach(out::add);
            r.json(out);
            return;
        }
        // Only name, tag, countrycode and country filter the list. Other Radio-Browser parameters,
        // such as limit, offset and order, are ignored, and every matching station is returned in
        // the order it was posted.
        String cc = null, country = null, name = r.param("name"), tag = r.param("tag");
        if (p.startsWith("/json/stations/bycountrycodeexact/")) cc = p.substring(p.lastIndexOf('/') + 1);
        else if (p.startsWith("/json/stations/bycountryexact/")) country = p.substring(p.lastIndexOf('/') + 1);
        else if (p.equals("/json/stations/search")) { cc = r.param("countrycode"); country = r.param("country"); }
        else if (!p.equals("/json/stations")) { r.text(404, "text/plain", "not found"); return; }
        JsonArray out = new JsonArray();
        for (JsonElement e : stations) {
            JsonObject s = e.getAsJsonObject();
            if ((cc == null || cc.equalsIgnoreCase(str(s, "countrycode"))) && (country == null || country.equalsIgnoreCase(str(s, "country")))
                    && (name == null || str(s, "name").toLowerCase().contains(name.toLowerCase()))
                    && (tag == null || str(s, "tags").toLowerCase().contains(tag.toLowerCase()))) out.add(s);
        }
        r.json(out);
    }

    /** A short 8 kHz 8-bit mono WAV of a 440 Hz tone, n bytes long with its header. */
    static byte[] wav(int n) {
        byte[] b = new byte[Math.max(n, 44)];
        int data = b.length - 44;
        String[] tags = {"RIFF", "WAVE", "fmt ", "data"};
        int[] at = {0, 8, 12, 36};
        for (int i = 0; i < 4; i++) System.arraycopy(tags[i].getBytes(StandardCharsets.US_ASCII), 0, b, at[i], 4);
        le(b, 4, data + 36, 4); le(b, 16, 16, 4); le(b, 20, 1, 2); le(b, 22, 1, 2);
        le(b, 24, 8000, 4); le(b, 28, 8000, 4); le(b, 32, 1, 2); le(b, 34, 8, 2); le(b, 40, data, 4);
        for (int i = 0; i < data; i++) b[44 + i] = (byte) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / 8000.0));
        return b;
    }

    private static void le(byte[] b, int at, int v, int len) {
        for (int i = 0; i < len; i++) b[at + i] = (byte) (v >> (8 * i));
    }

    // ---- speed test (speedtest.net-like): client config, server list, latency, download, upload ----

    private static final Pattern RANDOM = Pattern.compile("/speedtest/random(\\d+)x(\\d+)\\.jpg");

    private static void speedtest(Req r) throws IOException {
        JsonObject d = kind("speedtest");
        String p = r.path;
        if (d.has("refuse") && d.get("refuse").getAsBoolean()) { r.text(503, "text/plain", "refused"); return; }
        Matcher m = RANDOM.matcher(p);
        if (p.equals("/speedtest-config.php")) {
            JsonObject c = obj(d, "client");
            // The config holds only the client element built from the posted data. speedtest.net's
            // config also carries server-config, download and upload settings, which a caller will
            // not find here.
            r.text(200, "text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<settings><client ip=\"127.0.0.1\" lat=\"" + xml(str(c, "lat"))
                    + "\" lon=\"" + xml(str(c, "lon")) + "\" isp=\"" + xml(str(c, "isp")) + "\" country=\"" + xml(str(c, "country")) + "\"/></settings>\n");
        } else if (p.startsWith("/speedtest-servers")) {
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<settings><servers>\n");
            for (JsonElement e : arr(d, "servers")) {
                JsonObject s = e.getAsJsonObject();
                sb.append("<server url=\"").append(xml(s.has("url") ? str(s, "url") : base + "/speedtest/upload.php"));
                for (String k : new String[]{"lat", "lon", "name", "country", "cc", "sponsor", "id"})
                    sb.append("\" ").append(k).append("=\"").append(xml(str(s, k)));
                sb.append("\" host=\"").append(xml(s.has("host") ? str(s, "host") : base.substring(7))).append("\"/>\n");
            }
            r.text(200, "text/xml", sb.append("</servers></settings>\n").toString());
        } else if (p.equals("/speedtest/latency.txt")) {
            r.text(200, "text/plain", "test=test\n");
        } else if (m.matches() || p.equals("/speedtest/download")) {
            // randomWxH.jpg is answered with W×H bytes of a fixed byte pattern, sent as
            // application/octet-stream and not as a real JPEG as speedtest.net servers send. For
            // example, random350x350.jpg gives 122500 bytes. Any size is capped at 64 MiB.
            long n = m.matches() ? Long.parseLong(m.group(1)) * Long.parseLong(m.group(2)) : Long.parseLong(r.q.getOrDefault("size", "0"));
            byte[] b = new byte[(int) Math.min(n, 64L << 20)];
            for (int i = 0; i < b.length; i++) b[i] = (byte) (i * 131 + (i >> 8));
            r.bytes("application/octet-stream", b);
        } else if (p.equals("/speedtest/upload.php")) {
            long n = r.body().length;
            update("speedtest", all -> all.addProperty("uploaded_bytes", (all.has("uploaded_bytes") ? all.get("uploaded_bytes").getAsLong() : 0) + n));
            r.text(200, "text/plain", "size=" + n);
        } else r.text(404, "text/plain", "not found");
    }

    // ---- helpers ----

    static JsonObject obj(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : new JsonObject();
    }

    static JsonArray arr(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    /** The value as a string ("" when absent or null). */
    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
