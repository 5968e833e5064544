// Replacement of the app's remote API server, for runs and tests: HTTP plumbing, routing, sessions,
// multipart parsing and the files it serves back. Endpoints live in UserApi, MoneyApi and SupportApi.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiServer {

    static final String APP_ID = "YOUR_APP_ID";
    static final long SESSION_MILLIS = 24L * 3600 * 1000;

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final SecureRandom random = new SecureRandom();
    final JsonObject data;
    final Map<String, Route> routes = new HashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Session> byUserToken = new HashMap<>();
    final Map<String, Session> byRawToken = new HashMap<>();
    final Map<String, String[]> otps = new HashMap<>();
    final Map<String, String> lastOtps = new HashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    final List<String> sentMails = new ArrayList<>();
    int nextUserId = 1001, nextBeneId = 1, nextPaymentId = 5001, nextDocId = 1, nextComplaintId = 1, nextMessageId = 1, nextFile = 1;

    private HttpServer server;
    private ExecutorService executor;

    interface Handler {
        JsonObject handle(Req r);
    }

    static class Route {
        final String resultKey;
        final boolean listData;
        final Handler handler;

        Route(String resultKey, boolean listData, Handler handler) {
            this.resultKey = resultKey;
            this.listData = listData;
            this.handler = handler;
        }
    }

    /** One request: JSON body (or the text fields of a multipart form), file parts and query. */
    static class Req {
        String path;
        JsonObject body = new JsonObject();
        List<Part> parts = new ArrayList<>();
        Map<String, String> query = new HashMap<>();

        String s(String key) {
            return str(body, key);
        }

        int i(String key) {
            return (int) num(body, key);
        }

        double d(String key) {
            return num(body, key);
        }
    }

    static class Part {
        String name = "", filename, contentType = "";
        byte[] bytes;
    }

    static class StoredFile {
        String type;
        byte[] bytes;
    }

    static class User {
        int id;
        String password;
        String deviceToken = "", deviceType = "";
        JsonObject p;
        List<JsonObject> benes = new ArrayList<>(), trans = new ArrayList<>(), docs = new ArrayList<>(), complaints = new ArrayList<>();
    }

    static class Session {
        User user;
        String authKey, rawToken, userToken, issueOn, expireOn;
        long expires;
    }

    /** An error reply: HTTP 200 with the code and message in the result block. */
    static class ApiError extends RuntimeException {
        final int code;
        final JsonObject description;

        ApiError(int code, String message) {
            this(code, message, null);
        }

        ApiError(int code, String message, JsonObject description) {
            super(message);
            this.code = code;
            this.description = description;
        }
    }

    ApiServer() throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream("/data.json");
        if (in == null) {
            in = Files.newInputStream(new File("stubs/data.json").toPath());
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        UserApi.register(this);
        MoneyApi.register(this);
        SupportApi.register(this);
    }

    public static ApiServer start(int port) {
        try {
            ApiServer api = new ApiServer();
            api.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            api.executor = Executors.newCachedThreadPool();
            api.server.setExecutor(api.executor);
            api.server.createContext("/", api::serve);
            api.server.start();
            return api;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the API server replacement", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        System.out.println("API server replacement listening at " + api.baseUrl());
    }

    /** Test hook standing in for reading the mail: the last OTP sent to this e-mail, or null. */
    public synchronized String lastOtp(String email) {
        return lastOtps.get(email == null ? "" : email.trim().toLowerCase());
    }

    /** Test hook: every session ends now, so the next signed call answers code 101. */
    public synchronized void expireSessions() {
        byUserToken.clear();
        byRawToken.clear();
    }

    /** Test hook standing in for the support team: adds a reply to a complaint, optionally closing it. */
    public synchronized void adminReply(int complaintId, String message, boolean close) {
        for (User u : users.values()) {
            for (JsonObject c : u.complaints) {
                if (c.get("ComplaintId").getAsInt() == complaintId) {
                    SupportApi.addMessage(this, c, "1", "0", message);
                    c.addProperty("isReadSender", "0");
                    if (close) {
                        c.addProperty("Status", "Close");
                    }
                }
            }
        }
    }

    /** Test hook standing in for the payer: the transaction is paid out to the recipient. */
    public synchronized void payOut(int paymentId) {
        for (User u : users.values()) {
            for (JsonObject t : u.trans) {
                if (t.get("PaymentID").getAsInt() == paymentId) {
                    t.addProperty("PaymentStatus", "Paid");
                }
            }
        }
    }

    /** Test hook standing in for reading the mail: the receipts sent, as "e-mail payment-number". */
    public synchronized List<String> sentMails() {
        return new ArrayList<>(sentMails);
    }

    void post(String path, Handler h) {
        routes.put(path, new Route("result", false, h));
    }

    void postList(String path, Handler h) {
        routes.put(path, new Route("result", true, h));
    }

    void postAce(String path, Handler h) {
        routes.put(path, new Route("AceResult", false, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            Req r = new Req();
            r.path = path;
            r.query = parseQuery(ex.getRequestURI().getRawQuery());
            byte[] in = ex.getRequestBody().readAllBytes();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.toLowerCase().startsWith("multipart/form-data")) {
                parseMultipart(r, ct, in);
            } else if (in.length > 0) {
                JsonElement e = JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    r.body = e.getAsJsonObject();
                }
            }
            synchronized (this) {
                if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                    StoredFile f = files.get(path.substring(7));
                    type = f.type;
                    out = f.bytes;
                } else if (path.equals("/pay/page")) {
                    type = "text/html; charset=utf-8";
                    out = MoneyApi.payPage(this, path, r).getBytes(StandardCharsets.UTF_8);
                } else if (path.equals("/json")) {
                    out = gson.toJson(ipInfo()).getBytes(StandardCharsets.UTF_8);
                } else if (routes.containsKey(path)) {
                    out = gson.toJson(call(routes.get(path), r)).getBytes(StandardCharsets.UTF_8);
                } else {
                    status = 404;
                    out = gson.toJson(errorReply("result", false, new ApiError(404, "Unknown path " + path)))
                            .getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = gson.toJson(errorReply("result", false, new ApiError(500, "Server error: " + e)))
                    .getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject call(Route route, Req r) {
        try {
            JsonObject reply = route.handler.handle(r);
            if (!route.resultKey.equals("result") && reply.has("result")) {
                reply.add(route.resultKey, reply.remove("result"));
            }
            return reply;
        } catch (ApiError e) {
            return errorReply(route.resultKey, route.listData, e);
        }
    }

    private JsonObject errorReply(String key, boolean listData, ApiError e) {
        JsonObject result = result(e.code, e.getMessage());
        if (e.description != null) {
            result.add("Description", e.description);
        }
        JsonObject reply = new JsonObject();
        reply.add(key, result);
        if (listData) {
            reply.add("data", new JsonArray());
        }
        return reply;
    }

    /** Stands in for the IP geolocation lookup: this machine counts as the default sending country. */
    private JsonObject ipInfo() {
        JsonObject c = countriesOfList("1").get(0).getAsJsonObject();
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("country", str(c, "CountryName"));
        o.addProperty("countryCode", str(c, "Iso2Code"));
        o.addProperty("query", "127.0.0.1");
        return o;
    }

    // ---- replies ----

    static JsonObject result(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", code);
        o.addProperty("Rflag", code == 0 ? 1 : 0);
        o.addProperty("Message", message == null ? "" : message);
        return o;
    }

    static JsonObject ok(String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("result", result(0, message));
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    /** Code 0 with the list, or code 102 "no data" with an empty list. */
    static JsonObject okList(String message, JsonArray list) {
        JsonObject o = ok(list.size() > 0 ? message : "No data found", list);
        if (list.size() == 0) {
            o.add("result", result(102, "No data found"));
        }
        return o;
    }

    // ---- sessions and tokens ----

    static String sha256(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((s == null ? "" : s).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    Session newSession(User u) {
        byUserToken.values().removeIf(s -> s.user == u);
        byRawToken.values().removeIf(s -> s.user == u);
        Session s = new Session();
        s.user = u;
        s.authKey = randomHex(16);
        s.rawToken = randomHex(20);
        s.userToken = sha256(s.authKey + u.id);
        long now = System.currentTimeMillis();
        s.expires = now + SESSION_MILLIS;
        s.issueOn = format(new Date(now), "yyyy-MM-dd HH:mm:ss");
        s.expireOn = format(new Date(s.expires), "yyyy-MM-dd HH:mm:ss");
        byUserToken.put(s.userToken, s);
        byRawToken.put(s.rawToken, s);
        return s;
    }

    /** Public calls: Token must be Encryption of the app ID. */
    void checkPublic(Req r) {
        if (!sha256(APP_ID).equals(r.s("Token"))) {
            throw new ApiError(101, "Invalid token");
        }
    }

    /** Signed calls: the token is Encryption(auth_key + user_id) of a live session; ID, when sent, must match. */
    User signed(Req r, String tokenKey) {
        Session s = byUserToken.get(r.s(tokenKey));
        if (s == null || s.expires < System.currentTimeMillis()) {
            throw new ApiError(101, "Session expired, please sign in again");
        }
        if (r.i("ID") != 0 && r.i("ID") != s.user.id) {
            throw new ApiError(101, "Session expired, please sign in again");
        }
        return s.user;
    }

    User signed(Req r) {
        return signed(r, "Token");
    }

    /** Calls that carry the raw auth_token the login handed out. */
    User raw(Req r, String tokenKey) {
        Session s = byRawToken.get(r.s(tokenKey));
        if (s == null || s.expires < System.currentTimeMillis()) {
            throw new ApiError(101, "Session expired, please sign in again");
        }
        return s.user;
    }

    User userByEmail(String email) {
        for (User u : users.values()) {
            if (str(u.p, "Email").equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    // ---- reference data ----

    JsonArray countriesOfList(String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("countries")) {
            JsonObject c = e.getAsJsonObject();
            if (c.getAsJsonArray("Lists").contains(new JsonPrimitive(type))) {
                JsonObject copy = c.deepCopy();
                copy.remove("Lists");
                out.add(copy);
            }
        }
        return out;
    }

    JsonObject country(String iso3) {
        for (JsonElement e : data.getAsJsonArray("countries")) {
            if (str(e.getAsJsonObject(), "Iso3Code").equalsIgnoreCase(iso3)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonArray dataArray(String section, String key) {
        JsonObject o = data.getAsJsonObject(section);
        return o.has(key) ? o.getAsJsonArray(key).deepCopy() : new JsonArray();
    }

    // ---- stored files ----

    String storeFile(String prefix, String filename, String type, byte[] bytes) {
        String ext = filename != null && filename.contains(".") ? filename.substring(filename.lastIndexOf('.')) : sniffExt(bytes);
        String name = prefix + "-" + (nextFile++) + ext.toLowerCase();
        StoredFile f = new StoredFile();
        f.type = type == null || type.isEmpty() || type.endsWith("*") ? typeOf(ext) : type;
        f.bytes = bytes;
        files.put(name, f);
        return baseUrl() + "/files/" + name;
    }

    /** A body sent inside JSON: a URL is kept, anything else is taken as (data-URI) base64 of the file. */
    String storeBody(String prefix, String body) {
        if (body == null || body.isEmpty()) {
            return "";
        }
        if (body.startsWith("http://") || body.startsWith("https://")) {
            return body;
        }
        String b64 = body.startsWith("data:") && body.contains(",") ? body.substring(body.indexOf(',') + 1) : body;
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(b64);
        } catch (IllegalArgumentException e) {
            return storeFile(prefix, "body.txt", "text/plain", body.getBytes(StandardCharsets.UTF_8));
        }
        return storeFile(prefix, null, null, bytes);
    }

    static String sniffExt(byte[] b) {
        if (b.length > 4 && b[0] == '%' && b[1] == 'P' && b[2] == 'D' && b[3] == 'F') {
            return ".pdf";
        }
        if (b.length > 4 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return ".png";
        }
        return ".jpg";
    }

    static String typeOf(String ext) {
        switch (ext.toLowerCase()) {
            case ".pdf": return "application/pdf";
            case ".png": return "image/png";
            case ".txt": return "text/plain";
            default: return "image/jpeg";
        }
    }

    // ---- multipart/form-data ----

    static void parseMultipart(Req r, String contentType, byte[] in) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) {
                boundary = p.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            throw new ApiError(107, "Multipart body without boundary");
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(in, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < in.length && in[start] == '-' && in[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int headerEnd = indexOf(in, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(in, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            Part part = new Part();
            for (String line : new String(in, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = headerParam(line, "name");
                    part.filename = headerParam(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(13).trim();
                }
            }
            part.bytes = java.util.Arrays.copyOfRange(in, headerEnd + 4, next);
            boolean text = part.filename == null && (part.contentType.isEmpty() || part.contentType.startsWith("text/"));
            if (text) {
                r.body.addProperty(part.name, new String(part.bytes, StandardCharsets.UTF_8));
            } else {
                r.parts.add(part);
            }
            pos = next + 2;
        }
    }

    private static String headerParam(String line, String key) {
        for (String p : line.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) {
                return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) {
                    q.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    // ---- JSON helpers ----

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static double num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return 0;
        }
        try {
            return Double.parseDouble(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static Number number(double d) {
        return d == Math.rint(d) && Math.abs(d) < 1e15 ? (Number) (long) d : (Number) d;
    }

    static double round2(double d) {
        return Math.round(d * 100.0) / 100.0;
    }

    /** A reply object with every listed key present: Strings as "" rather than null, numbers as 0. */
    static JsonObject pick(JsonObject src, String[] strings, String[] numbers) {
        JsonObject o = new JsonObject();
        for (String k : strings) {
            o.addProperty(k, str(src, k));
        }
        for (String k : numbers) {
            o.addProperty(k, number(num(src, k)));
        }
        return o;
    }

    /** Copies the listed keys that the request actually carries (null or absent keys keep their value). */
    static void merge(JsonObject target, JsonObject src, String[] strings, String[] numbers) {
        for (String k : strings) {
            if (src.has(k) && !src.get(k).isJsonNull()) {
                target.addProperty(k, str(src, k));
            }
        }
        for (String k : numbers) {
            if (src.has(k) && !src.get(k).isJsonNull()) {
                target.addProperty(k, number(num(src, k)));
            }
        }
    }

    static String format(Date d, String pattern) {
        return new SimpleDateFormat(pattern).format(d);
    }

    static String now(String pattern) {
        return format(new Date(), pattern);
    }
}
