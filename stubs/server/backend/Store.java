/*
 * Stand-in for the app's backend (the real REST server can't be had): everything the server
 * holds - users, cars, bids, offers, favourites, orders, wallet, notifications, inspections,
 * one-time passwords - loaded from the seed data file and kept in memory.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

/** The server's data and the rules shared by its endpoints. */
final class Store {

    static final Logger LOG = Logger.getLogger("backend");
    /** Rows per page of every paged list. */
    static final int PAGE = 10;
    static final long MINUTE = 60_000L;
    static final long DAY = 24 * 60 * MINUTE;

    final File seedFile;
    final File uploads;

    String appVersion = "";
    /** Lookup tables of the seed: states, cities, brands, models, variants, fuel_types ... */
    final Map<String, List<Rec>> tables = new HashMap<>();
    Rec optionSets = new Rec();
    Rec checklists = new Rec();

    final Map<Integer, Rec> users = new LinkedHashMap<>();
    final Map<Integer, Rec> cars = new LinkedHashMap<>();
    final List<Rec> joins = new ArrayList<>();
    final List<Rec> bids = new ArrayList<>();
    final List<Rec> offers = new ArrayList<>();
    final List<Rec> purchases = new ArrayList<>();
    final List<Rec> favourites = new ArrayList<>();
    final List<Rec> deals = new ArrayList<>();
    final List<Rec> transactions = new ArrayList<>();
    final List<Rec> notifications = new ArrayList<>();
    final List<Rec> messages = new ArrayList<>();
    final List<Rec> topics = new ArrayList<>();
    final Map<Integer, Integer> viewCounts = new HashMap<>();
    /** Per car: section name ("document", "ac" ...) to its saved row; "highlights" and "other" too. */
    final Map<Integer, Rec> inspections = new HashMap<>();

    /** Latest one-time password per mobile number (last ten digits). */
    final Map<String, String> otps = new HashMap<>();
    /** Every "SMS" sent: {mobile, otp, purpose, time}. */
    final List<String[]> outbox = new ArrayList<>();
    /** Numbers whose OTP was checked by VerifyMobile, so they may sign up. */
    final Set<String> verifiedMobiles = new HashSet<>();

    private final Map<String, Integer> counters = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store(File seedFile, File uploads) {
        this.seedFile = seedFile;
        this.uploads = uploads;
    }

    // ---------------------------------------------------------------- loading

    /** Drops everything and loads the seed data again; seed dates are taken relative to now. */
    synchronized void load() throws IOException {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        long now = now();
        tables.clear();
        users.clear();
        cars.clear();
        for (List<Rec> l : List.of(joins, bids, offers, purchases, favourites, deals, transactions, notifications, messages, topics)) {
            l.clear();
        }
        viewCounts.clear();
        inspections.clear();
        otps.clear();
        outbox.clear();
        verifiedMobiles.clear();
        counters.clear();

        appVersion = seed.get("app_version").getAsString();
        for (String t : List.of("states", "cities", "hub_cities", "rtos", "brands", "models", "variants", "fuel_types",
                "body_styles", "owner_types", "transmissions", "vehicle_categories", "trade_entities")) {
            tables.put(t, recs(seed, t));
        }
        optionSets = (Rec) toJava(seed.get("option_sets"));
        checklists = (Rec) toJava(seed.get("checklists"));

        for (Rec u : recs(seed, "users")) {
            u.put("created_date_time", stamp(now + u.num("created_min") * MINUTE));
            u.put("wallet", u.dbl("wallet"));
            users.put(u.integer("id"), u);
        }
        for (Rec c : recs(seed, "cars")) {
            if (c.containsKey("start_min")) c.put("start_at", now + c.num("start_min") * MINUTE);
            if (c.containsKey("end_min")) c.put("end_at", now + c.num("end_min") * MINUTE);
            long created = c.containsKey("start_min") ? now + c.num("start_min") * MINUTE - 7 * DAY : now - DAY;
            c.put("created_at", created);
            List<?> pics = (List<?>) c.remove("pics");
            for (int i = 1; i <= 7; i++) c.put("pic_" + i, pics != null && i <= pics.size() ? pics.get(i - 1) : "");
            cars.put(c.integer("id"), c);
        }
        for (Rec j : recs(seed, "joins")) {
            Rec c = car(j.integer("car_id"));
            addRow(joins, "joins", j.with("security_amount", c.num("deposit")).with("created_at", c.num("start_at")));
        }
        for (Rec b : recs(seed, "bids")) addRow(bids, "bids", b.with("created_at", now + Rec.toLong(b.remove("minutes")) * MINUTE));
        for (Rec o : recs(seed, "offers")) addRow(offers, "offers", o.with("created_at", now + Rec.toLong(o.remove("minutes")) * MINUTE));
        for (Rec f : recs(seed, "favourites")) addRow(favourites, "favourites", f);
        for (Rec d : recs(seed, "deals")) {
            Rec c = car(d.integer("car_id"));
            long soldAt = now - d.num("days_ago") * DAY;
            sell(c, d.integer("buyer_id"), d.num("amount"), soldAt);
            Rec deal = dealOf(c.integer("id"));
            deal.put("settlement", d.num("settlement"));
            deal.put("rc_status", d.num("rc_status"));
            deal.put("rc_approval", d.num("rc_approval"));
            deal.put("rc_path", d.str("rc_path"));
            if (c.integer("sale_by") == 1) { // a buy-now sale: the buyer's booking
                addRow(purchases, "purchases", Rec.of("car_id", c.num("id"), "profile_id", d.num("buyer_id"),
                        "security_amount", c.num("deposit"), "status", 1L, "created_at", soldAt));
            }
        }
        for (Rec t : recs(seed, "transactions")) {
            t.put("created_at", now + Rec.toLong(t.remove("minutes")) * MINUTE);
            addRow(transactions, "transactions", t);
            t.put("transaction_id", "TXN" + (100000 + t.integer("id")));
        }
        for (Rec n : recs(seed, "notifications")) {
            addRow(notifications, "notifications", n.with("created_at", now + Rec.toLong(n.remove("minutes")) * MINUTE));
        }
        for (Rec i : recs(seed, "inspections")) {
            int carId = (int) Rec.toLong(i.remove("car_id"));
            inspections.put(carId, i);
        }
        makeSeedImages();
        LOG.info("seed loaded: " + users.size() + " users, " + cars.size() + " cars, app version " + appVersion);
    }

    private static List<Rec> recs(JsonObject seed, String name) {
        List<Rec> out = new ArrayList<>();
        JsonElement e = seed.get(name);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add((Rec) toJava(x));
        return out;
    }

    /** JSON to plain Java: objects to Rec, arrays to lists, whole numbers to Long. */
    static Object toJava(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Rec r = new Rec();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) r.put(en.getKey(), toJava(en.getValue()));
            return r;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) l.add(toJava(x));
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) {
            double d = p.getAsDouble();
            return d == Math.rint(d) ? (Object) (long) d : (Object) d;
        }
        return p.getAsString();
    }

    /** Seed pictures are drawn once into the upload folder: a plain coloured card with the name. */
    private void makeSeedImages() {
        Set<String> names = new HashSet<>();
        for (Rec c : cars.values()) for (int i = 1; i <= 7; i++) names.add(c.str("pic_" + i));
        for (Rec u : users.values()) {
            for (String k : List.of("profile_pic", "cancelled_cheque")) names.add(u.str(k));
            for (int i = 1; i <= 9; i++) names.add(u.str("kyc_doc_" + i));
        }
        for (Rec d : deals) for (String n : d.str("rc_path").split(",")) names.add(n.trim());
        for (Rec insp : inspections.values()) {
            for (Object section : insp.values()) {
                if (!(section instanceof Rec)) continue;
                for (Object v : ((Rec) section).values()) {
                    String[] parts = Rec.text(v).split("@!#", -1);
                    if (parts.length > 2) names.add(parts[2]);
                }
            }
        }
        for (String name : names) {
            if (!name.startsWith("seed_")) continue;
            File f = new File(uploads, name);
            if (!f.exists()) drawCard(f, name);
        }
    }

    private static void drawCard(File f, String label) {
        try {
            BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((label.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
            g.fillRect(0, 0, 320, 200);
            g.setColor(Color.BLACK);
            g.drawString(label, 12, 100);
            g.dispose();
            ImageIO.write(img, "png", f);
        } catch (Exception | Error e) {
            // No imaging on this machine: a 1x1 PNG still serves as the picture.
            try {
                Files.write(f.toPath(), Base64.getDecoder().decode(
                        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC"));
            } catch (IOException ignored) {
                LOG.warning("cannot write " + f);
            }
        }
    }

    // ---------------------------------------------------------------- small helpers

    /**
     * The wall clock. Read through java.time: under Robolectric, System.currentTimeMillis() in
     * test-loaded code gives the emulator's fake clock, while the app's dates (new Date()) are real.
     */
    static long now() {
        return Instant.now().toEpochMilli();
    }

    static String stamp(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    static String time(long millis) {
        return new SimpleDateFormat("HH:mm:ss").format(new Date(millis));
    }

    /** Gives the row the next id of its table, stamps it if it has no time yet, and adds it. */
    Rec addRow(List<Rec> list, String table, Rec row) {
        row.put("id", (long) nextId(table, list));
        if (!row.containsKey("created_at")) row.put("created_at", now());
        list.add(row);
        return row;
    }

    private int nextId(String table, List<Rec> list) {
        int n = counters.computeIfAbsent(table, t -> 0);
        for (Rec r : list) n = Math.max(n, r.integer("id"));
        counters.put(table, n + 1);
        return n + 1;
    }

    int nextUserId() {
        int max = 100;
        for (int id : users.keySet()) max = Math.max(max, id);
        return max + 1;
    }

    int nextCarId() {
        int max = 0;
        for (int id : cars.keySet()) max = Math.max(max, id);
        return max + 1;
    }

    List<Rec> table(String name) {
        return tables.getOrDefault(name, List.of());
    }

    Rec lookup(String table, Object id) {
        long want = Rec.toLong(id);
        for (Rec r : table(table)) if (r.num("id") == want) return r;
        return null;
    }

    String lookupName(String table, Object id) {
        Rec r = lookup(table, id);
        return r == null ? "" : r.str("name");
    }

    /** Names of a "^"- or ","-separated list of ids, e.g. "1^ 3" of states. */
    static List<String> idList(String joined) {
        List<String> out = new ArrayList<>();
        for (String s : joined.split("[\\^,]")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    /** The last ten digits of a mobile number, so "+919876543210" and "9876543210" are one number. */
    static String mobileKey(String mobile) {
        String digits = mobile == null ? "" : mobile.replaceAll("\\D", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    /** A password as the app sends it (Base64 of the text) decoded; plain text stays as it is. */
    static String plainPassword(String sent) {
        String s = sent == null ? "" : sent.trim();
        try {
            return new String(Base64.getMimeDecoder().decode(s), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static String base64(String plain) {
        return Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8)) + "\n";
    }

    // ---------------------------------------------------------------- users

    Rec user(int id) {
        return users.get(id);
    }

    Rec userByMobile(String mobile) {
        String key = mobileKey(mobile);
        if (key.isEmpty()) return null;
        for (Rec u : users.values()) if (mobileKey(u.str("mobile_no")).equals(key)) return u;
        return null;
    }

    Rec userByEmail(String email) {
        String e = email == null ? "" : email.trim();
        if (e.isEmpty()) return null;
        for (Rec u : users.values()) if (u.str("email_id").equalsIgnoreCase(e)) return u;
        return null;
    }

    String fullName(Rec u) {
        return u == null ? "" : (u.str("first_name") + " " + u.str("last_name")).trim();
    }

    /** A user as the app's LoginDetail/DetailData beans read it. */
    Rec userView(Rec u) {
        Rec v = new Rec(u);
        v.put("uid", u.str("unique_id"));
        v.put("state_name", lookupName("states", u.get("state_id")));
        v.put("city_name", lookupName("cities", u.get("city_id")));
        v.put("trade", lookupName("trade_entities", u.get("trade_entity")));
        v.put("deposit_amount", u.get("wallet"));
        v.put("moblie_verification_id", 1);
        v.put("preferred_state", u.str("preferred_states_buy"));
        v.put("preferred_car_brand", u.str("car_brands"));
        v.put("updated_date_time", u.str("created_date_time"));
        return v;
    }

    // ---------------------------------------------------------------- one-time passwords

    /** Makes a 4-digit OTP for the number, keeps it and "sends" it: to the outbox and the log. */
    String sendOtp(String mobile, String purpose) {
        String otp = String.valueOf(1000 + random.nextInt(9000));
        otps.put(mobileKey(mobile), otp);
        outbox.add(new String[] {mobile, otp, purpose, stamp(now())});
        LOG.info("SMS to " + mobile + ": " + otp + " is your OTP (" + purpose + ")");
        return otp;
    }

    /** True when the OTP is the one last sent to the number; a matched OTP is used up. */
    boolean checkOtp(String mobile, String otp) {
        String key = mobileKey(mobile);
        String sent = otps.get(key);
        if (sent == null || otp == null || !sent.equals(otp.trim())) return false;
        otps.remove(key);
        return true;
    }

    // ---------------------------------------------------------------- wallet and messages

    void notify(int profileId, int carId, String text) {
        if (user(profileId) == null) return;
        addRow(notifications, "notifications", Rec.of("profile_id", (long) profileId, "car_id", (long) carId, "notification", text));
        LOG.info("notification to " + profileId + ": " + text);
    }

    /** Moves money in or out of the wallet and records the transaction (debit when amount < 0). */
    void walletMove(Rec user, double amount, int carId, String kind, String remarks) {
        user.put("wallet", user.dbl("wallet") + amount);
        Rec t = addRow(transactions, "transactions", Rec.of("profile_id", user.num("id"), "car_id", (long) carId,
                "amount", (long) Math.abs(amount), "type", amount < 0 ? "Debit" : "Credit", "transaction_type", kind,
                "remarks", remarks, "transaction_status", "Success"));
        t.put("transaction_id", "TXN" + (100000 + t.integer("id")));
    }

    // ---------------------------------------------------------------- cars

    Rec car(int id) {
        return cars.get(id);
    }

    /** "pending" (not yet approved or dated), "sold", "upcoming", "live" or "ended". */
    String phase(Rec c) {
        if (c.integer("car_sold") == 1) return "sold";
        if (c.integer("status") != 1 || !c.containsKey("start_at") || !c.containsKey("end_at")) return "pending";
        long now = now();
        if (now < c.num("start_at")) return "upcoming";
        if (now < c.num("end_at")) return "live";
        return "ended";
    }

    /** Bids on the car, highest first. */
    List<Rec> bidsOn(int carId) {
        List<Rec> out = new ArrayList<>();
        for (Rec b : bids) if (b.integer("car_id") == carId) out.add(b);
        out.sort(Comparator.comparingLong((Rec b) -> b.num("amount")).reversed().thenComparingLong(b -> b.num("created_at")));
        return out;
    }

    Rec topBid(int carId) {
        List<Rec> l = bidsOn(carId);
        return l.isEmpty() ? null : l.get(0);
    }

    long highestBid(int carId) {
        Rec b = topBid(carId);
        return b == null ? 0 : b.num("amount");
    }

    /** The user's highest bid on the car, 0 when none. */
    Rec bidOf(int carId, int profileId) {
        for (Rec b : bidsOn(carId)) if (b.integer("profile_id") == profileId) return b;
        return null;
    }

    boolean joined(int carId, int profileId) {
        for (Rec j : joins) if (j.integer("car_id") == carId && j.integer("profile_id") == profileId) return true;
        return false;
    }

    List<Rec> offersOn(int carId) {
        List<Rec> out = new ArrayList<>();
        for (Rec o : offers) if (o.integer("car_id") == carId) out.add(o);
        return out;
    }

    /** The user's latest offer on the car, null when none. */
    Rec offerOf(int carId, int profileId) {
        Rec last = null;
        for (Rec o : offers) if (o.integer("car_id") == carId && o.integer("profile_id") == profileId) last = o;
        return last;
    }

    Rec favourite(int carId, int profileId) {
        for (Rec f : favourites) if (f.integer("car_id") == carId && f.integer("profile_id") == profileId) return f;
        return null;
    }

    Rec dealOf(int carId) {
        for (Rec d : deals) if (d.integer("car_id") == carId) return d;
        return null;
    }

    /** Marks the car sold to the buyer at the price and opens its order (settlement, then RC transfer). */
    Rec sell(Rec c, int buyerId, long price, long when) {
        c.put("car_sold", 1L);
        c.put("buyer_id", (long) buyerId);
        c.put("sold_price", price);
        c.put("sold_at", when);
        c.put("accept", 1L);
        return addRow(deals, "deals", Rec.of("car_id", c.num("id"), "seller_id", c.num("seller_id"), "buyer_id", (long) buyerId,
                "sale_by", c.num("sale_by"), "amount", price, "settlement", 0L, "rc_status", 0L, "rc_approval", 0L,
                "rc_path", "", "created_at", when));
    }

    /**
     * An auction that ended unsold with bids, the highest below the seller's expected price: the
     * seller and the bidders negotiate, and a bidder may raise the bid (OkshanEditBid).
     */
    boolean underNegotiation(Rec c) {
        long top = highestBid(c.integer("id"));
        return c.integer("sale_by") == 2 && "ended".equals(phase(c)) && top > 0 && top < c.num("expected_price");
    }

    /** Status words of the seller's own list (MyList.final_status), from the car's state. */
    String finalStatus(Rec c) {
        boolean auction = c.integer("sale_by") == 2;
        Rec deal = dealOf(c.integer("id"));
        if (deal != null) return deal.integer("settlement") == 0 ? "Pending Settlement" : "Car Sold";
        switch (phase(c)) {
            case "pending":
                return c.integer("inspection_bit") == 1 ? "Not Defined" : "Inspection Pending";
            case "ended":
                if (underNegotiation(c)) return "Under Negotiation";
                for (Rec o : offersOn(c.integer("id"))) if (o.integer("seller_acceptance") == 1 && o.integer("status") == 0) return "Under Negotiation";
                return auction ? "Okshan Expired" : "FPS Expired";
            default:
                for (Rec o : offersOn(c.integer("id"))) if (o.integer("seller_acceptance") == 1 && o.integer("status") == 0) return "Under Negotiation";
                return auction ? "Okshan Scheduled" : "FPS Scheduled";
        }
    }

    /**
     * A car as the app's beans read it (CarListData, CarDetaildata, MyList, OngoingOkshan ...):
     * names of its ids, dates, prices, bids and - for the viewer - joined, own bid, own offer,
     * wallet.
     */
    Rec carView(Rec c, int viewerId) {
        int id = c.integer("id");
        Rec v = new Rec(c);
        Rec seller = user(c.integer("seller_id"));
        Rec viewer = user(viewerId);
        String phase = phase(c);
        long fmv = c.num("fmv");
        v.put("car_detail_id", (long) id);
        v.put("profile_detail_id", c.num("seller_id"));
        v.put("re_profile_detail_id", 0L);
        v.put("car_brand_id", c.num("brand_id"));
        v.put("car_model_id", c.num("model_id"));
        v.put("car_brand_name", lookupName("brands", c.get("brand_id")));
        v.put("car_model_name", lookupName("models", c.get("model_id")));
        v.put("car_variants", c.str("variant_id"));
        v.put("car_variants_name", lookupName("variants", c.get("variant_id")));
        v.put("car_fuel_type_id", c.str("fuel_type_id"));
        String fuel = lookupName("fuel_types", c.get("fuel_type_id"));
        v.put("car_fuel_type_name", fuel);
        v.put("car_fuel_name", fuel);
        v.put("fuel_name", fuel);
        v.put("body_type", c.str("body_type_id"));
        v.put("transmissiontype", c.str("transmission_id"));
        v.put("vehicle_category", c.str("vehicle_category_id"));
        v.put("owner_type_name", lookupName("owner_types", c.get("owner_type")));
        v.put("kilometer", c.str("km"));
        v.put("KM_driven", c.str("km"));
        v.put("Keys_Keyless", c.str("keys"));
        v.put("fare_market_value", fmv == 0 ? "" : Long.toString(fmv));
        v.put("state_name", lookupName("states", c.get("state_id")));
        v.put("registration_state", lookupName("states", c.get("state_id")));
        v.put("city_name", lookupName("cities", c.get("city_id")));
        v.put("hub_city", c.num("hub_city_id"));
        v.put("hub_city_name", lookupName("hub_cities", c.get("hub_city_id")));
        v.put("state_abbr", stateAbbr(c));
        v.put("rto", c.str("registration_no").length() >= 4 ? c.str("registration_no").substring(0, 4) : "");
        v.put("doc_insurance_type", c.str("insurance_type"));
        v.put("created_date_time", stamp(c.num("created_at")));
        v.put("update_date_time", stamp(c.num("created_at")));
        if (c.containsKey("start_at")) {
            v.put("okshan_date", date(c.num("start_at")));
            v.put("okshan_time", time(c.num("start_at")));
        }
        if (c.containsKey("end_at")) {
            v.put("okshan_end_date", date(c.num("end_at")));
            v.put("okshan_end_time", time(c.num("end_at")));
            v.put("okshan_duration", ((c.num("end_at") - c.num("start_at")) / (60 * MINUTE)) + " hours");
        }
        long highest = highestBid(id);
        Rec top = topBid(id);
        List<Long> amounts = new ArrayList<>();
        for (Rec b : bidsOn(id)) if (!amounts.contains(b.num("amount"))) amounts.add(b.num("amount"));
        v.put("highest_okshan_bid", highest);
        v.put("bid_highest_value", highest);
        v.put("okshan_value", c.containsKey("sold_price") ? c.num("sold_price") : highest > 0 ? highest : c.num("bid_start_value"));
        v.put("minimum_bid_value", c.num("bid_start_value"));
        v.put("first_top_amount", amounts.size() > 0 ? amounts.get(0) : 0L);
        v.put("second_top_amount", amounts.size() > 1 ? amounts.get(1) : 0L);
        v.put("third_top_amount", amounts.size() > 2 ? amounts.get(2) : 0L);
        v.put("bid_id", top == null ? 0L : top.num("id"));
        v.put("okshan_bidding", (long) bidsOn(id).size());
        v.put("okshan_status", "live".equals(phase) ? 1L : 0L);
        v.put("okshan_extension", "0");
        v.put("okshan_extension_minutes", "0");
        long deposit = c.num("deposit");
        v.put("security_amount", deposit);
        v.put("sec_amt", deposit);
        v.put("deposit", deposit);
        v.put("deposit_amount", deposit);
        v.put("deposit_buying", deposit);
        v.put("okshan_deposit_buyer", deposit);
        v.put("okshan_deposit_seller", 0L);
        v.put("car_sold", c.num("car_sold"));
        v.put("sold", c.num("car_sold"));
        v.put("accept", c.num("accept"));
        v.put("buyer_profile_id", c.num("buyer_id"));
        v.put("final_status", finalStatus(c));
        v.put("final_bit", "live".equals(phase) || "upcoming".equals(phase) ? 1L : 0L);
        v.put("car_status", "Under Negotiation".equals(finalStatus(c)) ? "Under Negotiation" : "");
        v.put("inspection_bit", c.num("inspection_bit"));
        v.put("edit_bit", "live".equals(phase) ? 1L : 0L);
        v.put("pdf_car_details", "");
        v.put("encrypt", Base64.getUrlEncoder().withoutPadding().encodeToString(("car:" + id).getBytes(StandardCharsets.UTF_8)));
        v.put("re_fname", seller == null ? "" : seller.str("first_name"));
        v.put("re_lname", seller == null ? "" : seller.str("last_name"));
        v.put("highlights", String.join(", ", highlights(c)));
        Rec deal = dealOf(id);
        v.put("settlement_amount", deal == null ? "" : Long.toString(deal.num("amount")));
        v.put("payment_status", deal == null ? 0L : deal.num("settlement"));
        v.put("rc_transfer_status", deal == null ? 0L : deal.num("rc_status") == 4 ? 1L : 0L);
        // what the viewer did with this car
        Rec myBid = bidOf(id, viewerId);
        v.put("join_okshan", joined(id, viewerId) ? 1L : 0L);
        v.put("current_bid", myBid == null ? 0L : myBid.num("amount"));
        Rec myOffer = offerOf(id, viewerId);
        v.put("highest_bid", myOffer == null || myOffer.integer("status") == 2 ? "0" : myOffer.str("amount"));
        v.put("wallet_balance", viewer == null ? "0" : Rec.text(viewer.dbl("wallet")));
        Rec fav = favourite(id, viewerId);
        v.put("fav_id", fav == null ? 0L : fav.num("id"));
        return v;
    }

    @SuppressWarnings("unchecked")
    List<String> highlights(Rec c) {
        List<String> out = new ArrayList<>();
        Object h = c.get("highlights");
        if (h instanceof List) for (Object x : (List<Object>) h) out.add(Rec.text(x));
        return out;
    }

    /** The registration's state code: the first two letters of the number (MH, KA ...). */
    static String stateAbbr(Rec c) {
        String reg = c.str("registration_no").trim().toUpperCase();
        return reg.length() >= 2 ? reg.substring(0, 2) : "";
    }

    // ---------------------------------------------------------------- paging

    /** One page of rows starting at row `start`, at most PAGE rows. */
    static <T> List<T> page(List<T> rows, long start) {
        int from = (int) Math.max(0, Math.min(rows.size(), start));
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE)));
    }

    /** Newest first, by the row's created_at. */
    static void newestFirst(List<Rec> rows) {
        rows.sort(Comparator.comparingLong((Rec r) -> r.num("created_at")).reversed().thenComparing(r -> -r.num("id")));
    }

    /** The JSON value of a list of rows for a test reading it. */
    static JsonArray json(List<?> rows) {
        return BackendServer.GSON.toJsonTree(rows).getAsJsonArray();
    }
}
