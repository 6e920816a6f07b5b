/*
 * Stand-in for the app's upload server, which can't be had here.
 * It stores what it receives (one file per endpoint in a data folder, photos under
 * <data>/photos/) and answers from it, following the contract the app's code expects:
 * form-encoded POST to /api/<lowercase endpoint>, JSON answer with a boolean "error".
 *
 * Run:   java stubs/Server.java [port=8090] [data folder=stubs-data]
 * Tests: HttpServer s = Server.start(0, dir); int port = s.getAddress().getPort(); ... s.stop(0);
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Receives form-encoded POSTs and keeps the latest record per key for each endpoint in memory.
 * After every store it rewrites that endpoint's whole file, so a restart reloads the same records
 * through recordKey. handle is synchronized because every request shares the records and chunks
 * maps. UPLOAD_ endpoints first pass through chunk, which gathers indexed Base64 pieces per image
 * id and decodes them into photos/ once pieces 1..total are all present. Pending pieces live only
 * in memory, so a restart drops them. A record whose key repeats replaces the earlier one, and the
 * reply echoes the key value under the name ENDPOINTS gives.
 */
public class Server {
    /**
     * endpoint -> {parameter holding the key, name the caller reads it back under[, parameter that
     * tells apart the records of one key]}
     */
    static final Map<String, String[]> ENDPOINTS = new LinkedHashMap<String, String[]>();
    static {
        for (String e : new String[] {"SELLOUT_FEEDBACK", "SELLOUT_PROMO", "COMPETITOR_PRODUCT", "SELLOUT_COMPETITOR"})
            ENDPOINTS.put(e, new String[] {"unixId", "unixId"});
        ENDPOINTS.put("SELLOUT_ENTRY", new String[] {"unixId", "unixId", "id_product"}); // a row per product of a sale
        ENDPOINTS.put("SKU_ENTRY", new String[] {"unixId", "unixId", "model_name"});     // a row per ticked product
        ENDPOINTS.put("TRANS_FEEDBACKDETAIL", new String[] {"trans_id", "trans_id", "idsoal"});
        ENDPOINTS.put("ATTENDANCE_ENTRY", new String[] {"id_a", "id"});
        for (String e : new String[] {"UPLOAD_IMAGE", "UPLOAD_IMAGECOMPRICE", "UPLOAD_IMAGESKU"})
            ENDPOINTS.put(e, new String[] {"id", "id"});
    }

    private final File dataDir;
    /** endpoint -> (record key -> record), mirrored in <data>/<endpoint>.txt, one form-encoded line per record */
    private final Map<String, Map<String, Map<String, String>>> records = new HashMap<String, Map<String, Map<String, String>>>();
    /** id_image -> (index -> Base64 chunk) */
    private final Map<String, TreeMap<Integer, String>> chunks = new HashMap<String, TreeMap<Integer, String>>();

    Server(File dataDir) throws IOException {
        this.dataDir = dataDir;
        Files.createDirectories(new File(dataDir, "photos").toPath());
        for (String endpoint : ENDPOINTS.keySet()) {           // reload what earlier runs stored
            Map<String, Map<String, String>> table = new LinkedHashMap<String, Map<String, String>>();
            File f = file(endpoint);
            if (f.exists()) for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8))
                if (!line.isEmpty()) { Map<String, String> r = parseForm(line); table.put(recordKey(endpoint, r), r); }
            records.put(endpoint, table);
        }
    }

    public static HttpServer start(int port, File dataDir) throws IOException {
        final Server server = new Server(dataDir);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", ex -> {
            try { server.handle(ex); } catch (RuntimeException e) { e.printStackTrace(); ex.close(); }
        });
        http.start();
        return http;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        File data = new File(args.length > 1 ? args[1] : "stubs-data").getAbsoluteFile();
        HttpServer http = start(port, data);
        System.out.println("Stub server on http://127.0.0.1:" + http.getAddress().getPort() + "/api/ , data in " + data);
    }

    synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String endpoint = path.startsWith("/api/") ? path.substring(5).toUpperCase() : "";
        String[] key = ENDPOINTS.get(endpoint);
        if (key == null || !"POST".equals(ex.getRequestMethod())) {
            log(ex.getRequestMethod() + " " + path, "-", "404");
            answer(ex, 404, "{\"error\":true,\"message\":\"not found: " + esc(ex.getRequestMethod() + " " + path) + "\"}");
            return;
        }
        Map<String, String> p = parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        String value = p.get(key[0]);
        if (value == null || value.isEmpty()) {
            log(endpoint, "-", "rejected: missing " + key[0]);
            answer(ex, 200, "{\"error\":true,\"message\":\"missing parameter " + key[0] + "\"}");
            return;
        }
        String outcome = "stored";
        if (endpoint.startsWith("UPLOAD_")) {
            try { outcome = chunk(p); } catch (RuntimeException e) {
                log(endpoint, value, "rejected: " + e);
                answer(ex, 200, "{\"error\":true,\"message\":\"" + esc("bad image chunk: " + e.getMessage()) + "\"}");
                return;
            }
            p.put("image", "<" + p.getOrDefault("image", "").length() + " chars>"); // the chunk itself is not kept in the record
        }
        Map<String, Map<String, String>> table = records.get(endpoint);
        if (table.put(recordKey(endpoint, p), p) != null) outcome += " (replaced)";
        save(endpoint);
        log(endpoint, value, outcome);
        answer(ex, 200, "{\"error\":false,\"" + key[1] + "\":\"" + esc(value) + "\"}");
    }

    /** Keeps one chunk; when all 1..total are there, joins, decodes and writes photos/<name>. */
    private String chunk(Map<String, String> p) throws IOException {
        String id = p.getOrDefault("id_image", "");
        if (id.isEmpty()) id = p.get("id");
        int index = Integer.parseInt(p.getOrDefault("index", "1").trim());
        int total = Integer.parseInt(p.getOrDefault("total", "1").trim());
        if (index < 1 || index > total) throw new IllegalArgumentException("index " + index + " of " + total);
        TreeMap<Integer, String> parts = chunks.get(id);
        if (parts == null) chunks.put(id, parts = new TreeMap<Integer, String>());
        parts.put(index, p.getOrDefault("image", ""));
        if (parts.size() < total) return "chunk " + index + "/" + total;
        StringBuilder all = new StringBuilder();
        for (int i = 1; i <= total; i++) all.append(parts.get(i));
        chunks.remove(id);
        String name = new File(p.getOrDefault("name", "").isEmpty() ? id + ".jpg" : p.get("name")).getName();
        byte[] bytes = Base64.getMimeDecoder().decode(all.toString());
        Files.write(new File(new File(dataDir, "photos"), name).toPath(), bytes);
        return "chunk " + index + "/" + total + ", photo " + name + " written (" + bytes.length + " bytes)";
    }

    private static String recordKey(String endpoint, Map<String, String> r) {
        String[] key = ENDPOINTS.get(endpoint);
        String k = r.getOrDefault(key[0], "");
        if (endpoint.startsWith("UPLOAD_")) return r.getOrDefault("id_image", k) + "/" + r.getOrDefault("index", "");
        return key.length > 2 ? k + "/" + r.getOrDefault(key[2], "") : k;
    }

    private void save(String endpoint) throws IOException {
        List<String> lines = new ArrayList<String>();
        for (Map<String, String> r : records.get(endpoint).values()) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : r.entrySet())
                sb.append(sb.length() > 0 ? "&" : "").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                  .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            lines.add(sb.toString());
        }
        Files.write(file(endpoint).toPath(), lines, StandardCharsets.UTF_8);
    }

    private File file(String endpoint) { return new File(dataDir, endpoint.toLowerCase() + ".txt"); }

    static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            m.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void answer(HttpExchange ex, int status, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, b.length);
        OutputStream os = ex.getResponseBody();
        os.write(b);
        os.close();
    }

    static String esc(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.toString();
    }

    private static void log(String endpoint, String key, String outcome) {
        System.out.println(endpoint + " key=" + key + " -> " + outcome);
    }
}
