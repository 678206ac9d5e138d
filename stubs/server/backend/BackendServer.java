/*
 * Stand-in for the app's backend: the real REST server can't be had, so this small HTTP server
 * (JDK com.sun.net.httpserver + Gson) serves the endpoints the app calls, under the app's base
 * URL http://localhost:8765/admin/api/, from the seed data file stubs/server/seed.json kept in
 * memory, and serves uploaded files under /admin/uploads/<name>. Written from the app's own
 * calls (WebServices.kt, ServiceHandler.kt, the screens that read the replies).
 *
 * Alone:  java -cp <classes>:<gson.jar> backend.BackendServer [port] [seed file]
 * Tests:  BackendServer.startOnce() once per test class, reset() before each test, then the
 *         getters below (outbox(), lastOtp(), wallet(), bids() ...) to check what the app did.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/** The backend stand-in: start, reset, and what tests may read. */
public final class BackendServer {

    public static final int DEFAULT_PORT = 8765;
    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One endpoint: the request in, the reply object (serialised by Gson) out. */
    interface Endpoint {
        Object call(Request r) throws Exception;
    }

    /** A reply that is a web page rather than JSON. */
    static final class Html {
        final String body;

        Html(String body) {
            this.body = body;
        }
    }

    private static BackendServer instance;

    private final int port;
    private final File seedFile;
    private final Map<String, Endpoint> routes = new HashMap<>();
    private Store store;
    private HttpServer server;
    private File uploads;
    /** True when another instance (another class loader of this JVM, or another process) holds the port. */
    private boolean remote;

    private BackendServer(int port, File seedFile) {
        this.port = port;
        this.seedFile = seedFile;
    }

    // ---------------------------------------------------------------- starting

    /** Runs the server alone: port from args[0] (default 8765), seed file from args[1]. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File seed = new File(args.length > 1 ? args[1] : DEFAULT_SEED);
        BackendServer b = new BackendServer(port, seed);
        b.start();
        System.out.println("Backend stand-in on http://localhost:" + port + "/admin/api/ (seed " + seed.getPath()
                + ", uploads in " + b.uploads + "); stop with Ctrl-C");
    }

    /**
     * Starts the server on port 8765 unless it already runs in this JVM. When the port is held
     * by an earlier instance (a test class loaded by another class loader), this handle works
     * through that one.
     */
    public static synchronized BackendServer startOnce() {
        if (instance != null) return instance;
        BackendServer b = new BackendServer(DEFAULT_PORT, new File(DEFAULT_SEED));
        // An instance in another JVM (another test run on this machine) holds the port until its
        // run ends: wait for it, up to ten minutes.
        for (int attempt = 0; ; attempt++) {
            b.remote = false;
            Thread starter = new Thread(() -> {
                try {
                    b.start();
                } catch (BindException e) {
                    b.remote = true;
                } catch (IOException e) {
                    throw new IllegalStateException("backend stand-in: " + e, e);
                }
            }, "backend-start");
            starter.setDaemon(true); // the server's threads inherit it, so they never keep the JVM alive
            starter.start();
            try {
                starter.join();
                if (!b.remote) break;
                JsonElement ping = b.call("ping");
                if (ping != null && ping.isJsonObject() && ping.getAsJsonObject().has("pid")
                        && ping.getAsJsonObject().get("pid").getAsLong() == ProcessHandle.current().pid()) break;
                if (attempt == 600) throw new IllegalStateException("port " + DEFAULT_PORT + " is taken by another program");
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } catch (IllegalStateException e) {
                if (attempt == 600) throw e;
            }
        }
        if (b.remote) {
            JsonElement ping = b.call("ping");
            b.uploads = new File(ping.getAsJsonObject().get("uploads").getAsString());
            Store.LOG.info("backend stand-in already runs on port " + DEFAULT_PORT + " in this JVM; using it");
        } else if (b.server == null) {
            throw new IllegalStateException("backend stand-in did not start");
        }
        instance = b;
        return b;
    }

    private void start() throws IOException {
        System.setProperty("java.awt.headless", "true");
        HttpServer http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        uploads = Files.createTempDirectory("backend-uploads").toFile();
        store = new Store(seedFile, uploads);
        store.load();
        LookupApi lookups = new LookupApi(store);
        AccountApi accounts = new AccountApi(store, uploads);
        CarApi carApi = new CarApi(store);
        MyCarsApi myCars = new MyCarsApi(store, uploads, carApi);
        InspectionApi inspections = new InspectionApi(store, uploads);
        lookups.register(routes);
        accounts.register(routes);
        carApi.register(routes);
        myCars.register(routes);
        inspections.register(routes);
        routes.put("DownloadMaterial", r -> Reply.fail("There is no study material named " + r.str("papername") + "."));
        http.createContext("/admin/api/", this::api);
        http.createContext("/admin/uploads/", this::file);
        http.createContext("/admin/test/", this::test);
        http.setExecutor(Executors.newFixedThreadPool(4, task -> {
            Thread t = new Thread(task, "backend-http");
            t.setDaemon(Thread.currentThread().isDaemon());
            return t;
        }));
        http.start();
        server = http;
        Store.LOG.info("backend stand-in listening on http://localhost:" + port + "/admin/api/ with " + routes.size() + " endpoints");
    }

    // ---------------------------------------------------------------- HTTP

    private void api(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/admin/api/".length()).replaceAll("/+$", "");
        byte[] body = Request.readAll(ex.getRequestBody());
        Endpoint endpoint = routes.get(path);
        Object reply;
        int code = 200;
        if (endpoint == null) {
            reply = Reply.fail("Unknown path " + path + ".");
            code = 404;
        } else {
            try {
                Request r = new Request(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                        ex.getRequestHeaders().getFirst("Content-Type"), body);
                synchronized (store) {
                    reply = endpoint.call(r);
                }
                Store.LOG.info(ex.getRequestMethod() + " " + path + " " + summary(r) + " -> " + statusOf(reply));
            } catch (Exception e) {
                Store.LOG.warning(path + " failed: " + e);
                reply = Reply.fail("The server could not handle this request: " + e.getMessage());
            }
        }
        if (reply instanceof Html) {
            send(ex, code, "text/html; charset=utf-8", ((Html) reply).body.getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, code, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String summary(Request r) {
        String s = r.parts.isEmpty() ? r.json.toString() : "form " + r.parts.keySet();
        if (!r.query.isEmpty()) s = r.query + " " + s;
        return s.length() > 300 ? s.substring(0, 300) + "..." : s;
    }

    private static String statusOf(Object reply) {
        if (!(reply instanceof Map)) return "page";
        Map<?, ?> m = (Map<?, ?>) reply;
        Object reason = m.get("reason");
        return m.get("status") + (reason == null || reason.toString().isEmpty() ? "" : " (" + reason + ")");
    }

    /** GET /admin/uploads/<name>: an uploaded (or seed) file. */
    private void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/admin/uploads/".length());
        File f = new File(uploads, name);
        if (name.isEmpty() || name.contains("/") || name.contains("..") || !f.isFile()) {
            send(ex, 404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = Files.probeContentType(f.toPath());
        send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** /admin/test/<op>: what the test-facing methods of a handle in another class loader ask for. */
    private void test(HttpExchange ex) throws IOException {
        String op = ex.getRequestURI().getPath().substring("/admin/test/".length());
        Request r = new Request("GET", op, ex.getRequestURI().getRawQuery(), null, new byte[0]);
        JsonElement result;
        try {
            result = op(op, r.query);
        } catch (Exception e) {
            send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "application/json", GSON.toJson(result == null ? JsonNull.INSTANCE : result).getBytes(StandardCharsets.UTF_8));
    }

    /** The test operations, done on this (owning) instance's data. */
    private JsonElement op(String op, Map<String, String> a) throws IOException {
        synchronized (store) {
            switch (op) {
                case "ping": {
                    JsonObject o = new JsonObject();
                    o.addProperty("uploads", uploads.getAbsolutePath());
                    o.addProperty("pid", ProcessHandle.current().pid());
                    return o;
                }
                case "reset": store.load(); return null;
                case "version": store.appVersion = a.get("v"); return null;
                case "outbox": return GSON.toJsonTree(store.outbox);
                case "user": {
                    Rec u = store.user(Integer.parseInt(a.get("id")));
                    return u == null ? null : GSON.toJsonTree(u);
                }
                case "profileId": {
                    String who = a.get("who");
                    Rec u = who.contains("@") ? store.userByEmail(who) : store.userByMobile(who);
                    return u == null ? null : GSON.toJsonTree(u.get("id"));
                }
                case "approve": {
                    Rec u = store.user(Integer.parseInt(a.get("id")));
                    if (u != null) {
                        u.put("status", 1L);
                        u.put("kyc", 2L);
                    }
                    return null;
                }
                case "car": {
                    Rec c = store.car(Integer.parseInt(a.get("id")));
                    return c == null ? null : GSON.toJsonTree(store.carView(c, 0));
                }
                case "bids": return Store.json(store.bidsOn(Integer.parseInt(a.get("id"))));
                case "offers": return Store.json(store.offersOn(Integer.parseInt(a.get("id"))));
                case "favourites": {
                    List<Long> ids = new ArrayList<>();
                    for (Rec f : store.favourites) if (f.integer("profile_id") == Integer.parseInt(a.get("id"))) ids.add(f.num("car_id"));
                    return GSON.toJsonTree(ids);
                }
                case "notifications": {
                    List<Rec> mine = new ArrayList<>();
                    for (Rec n : store.notifications) if (n.integer("profile_id") == Integer.parseInt(a.get("id"))) mine.add(n);
                    Store.newestFirst(mine);
                    List<String> texts = new ArrayList<>();
                    for (Rec n : mine) texts.add(n.str("notification"));
                    return GSON.toJsonTree(texts);
                }
                case "messages": return Store.json(store.messages);
                case "orders": {
                    List<Rec> mine = new ArrayList<>();
                    int id = Integer.parseInt(a.get("id"));
                    for (Rec d : store.deals) if (d.integer("buyer_id") == id || d.integer("seller_id") == id) mine.add(d);
                    return Store.json(mine);
                }
                case "inspection": {
                    Rec insp = store.inspections.get(Integer.parseInt(a.get("id")));
                    Object section = insp == null ? null : insp.get(a.get("section"));
                    return section == null ? null : GSON.toJsonTree(section);
                }
                default: throw new IllegalArgumentException("unknown test operation " + op);
            }
        }
    }

    /** Runs a test operation here, or through HTTP on the instance that holds the port. */
    private JsonElement call(String op, String... namesAndValues) {
        Map<String, String> args = new LinkedHashMap<>();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) args.put(namesAndValues[i], namesAndValues[i + 1]);
        try {
            if (!remote) return op(op, args);
            StringBuilder url = new StringBuilder("http://localhost:" + port + "/admin/test/" + op + "?");
            for (Map.Entry<String, String> e : args.entrySet()) {
                url.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                        .append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).append('&');
            }
            HttpURLConnection c = (HttpURLConnection) new URL(url.toString()).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(30000);
            if (c.getResponseCode() != 200) return null;
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(Request.readAll(in), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: " + op + ": " + e, e);
        }
    }

    // ---------------------------------------------------------------- what tests may use

    public int port() {
        return port;
    }

    /** The base URL the app's settings name: http://localhost:8765/admin/api/ */
    public String baseUrl() {
        return "http://localhost:" + port + "/admin/api/";
    }

    /** Reloads the seed data: every change made since is gone, seed dates are taken from now. */
    public void reset() {
        call("reset");
    }

    /** Sets the app version CheckVersion compares with (another value makes the app offer an update). */
    public void setAppVersion(String version) {
        call("version", "v", version);
    }

    /** Every "SMS" sent since the last reset: {mobile number, OTP, purpose, time}. */
    public List<String[]> outbox() {
        List<String[]> out = new ArrayList<>();
        JsonElement e = call("outbox");
        if (e != null && e.isJsonArray()) for (JsonElement m : e.getAsJsonArray()) out.add(GSON.fromJson(m, String[].class));
        return out;
    }

    /** The last OTP sent to the number (any form: "+919876543210" or "9876543210"), null if none. */
    public String lastOtp(String mobile) {
        String otp = null;
        for (String[] m : outbox()) if (Store.mobileKey(m[0]).equals(Store.mobileKey(mobile))) otp = m[1];
        return otp;
    }

    /** A user as stored (wallet, kyc 0/1/2, status, profile_type, preferences, documents ...); null if none. */
    public Map<String, Object> user(int profileId) {
        return map(call("user", "id", Integer.toString(profileId)));
    }

    /** The profile id of the user with this mobile number or email, null if none. */
    public Integer profileId(String mobileOrEmail) {
        JsonElement e = call("profileId", "who", mobileOrEmail);
        return e == null || e.isJsonNull() ? null : e.getAsInt();
    }

    public double wallet(int profileId) {
        Map<String, Object> u = user(profileId);
        return u == null ? 0 : Rec.toDouble(u.get("wallet"));
    }

    /** What an admin would do: approves the profile and its KYC. */
    public void approveUser(int profileId) {
        call("approve", "id", Integer.toString(profileId));
    }

    /** A car with everything the app is told about it (car_sold, buyer_id, highest_okshan_bid, final_status ...). */
    public Map<String, Object> car(int carId) {
        return map(call("car", "id", Integer.toString(carId)));
    }

    /** Bids on the car, highest first: id, profile_id, amount, created_at. */
    public List<Map<String, Object>> bids(int carId) {
        return maps(call("bids", "id", Integer.toString(carId)));
    }

    /** Offers on the car: id, profile_id, amount, status (0 open, 2 closed), seller_acceptance. */
    public List<Map<String, Object>> offers(int carId) {
        return maps(call("offers", "id", Integer.toString(carId)));
    }

    /** Ids of the user's favourite cars. */
    public List<Long> favourites(int profileId) {
        List<Long> out = new ArrayList<>();
        JsonElement e = call("favourites", "id", Integer.toString(profileId));
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsLong());
        return out;
    }

    /** The user's notifications, newest first. */
    public List<String> notifications(int profileId) {
        List<String> out = new ArrayList<>();
        JsonElement e = call("notifications", "id", Integer.toString(profileId));
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        return out;
    }

    /** The Contact Us messages saved since the reset: name, email, mobile_no, message. */
    public List<Map<String, Object>> messages() {
        return maps(call("messages"));
    }

    /** The user's orders as buyer or seller: car_id, buyer_id, seller_id, amount, settlement, rc_status, rc_path. */
    public List<Map<String, Object>> orders(int profileId) {
        return maps(call("orders", "id", Integer.toString(profileId)));
    }

    /**
     * A saved inspection section of the car ("document", "exterior_front", "exterior_other",
     * "tyres", "engine", "interior", "ac", "ssb", "highlights", "other"): field to value, rows as
     * "select@!#detail@!#picture"; null while not saved.
     */
    public Map<String, Object> inspection(int carId, String section) {
        return map(call("inspection", "id", Integer.toString(carId), "section", section));
    }

    /** An uploaded (or seed) file by the bare name the server gave it. */
    public File upload(String name) {
        return new File(uploads, name);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(JsonElement e) {
        return e == null || !e.isJsonObject() ? null : (Map<String, Object>) Store.toJava(e);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> maps(JsonElement e) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add((Map<String, Object>) Store.toJava(x));
        return out;
    }
}
