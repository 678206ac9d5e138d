/*
 * Stand-in for the app's backend (the real REST server can't be had): the auction and buy-now
 * car lists (filtered, searched, sorted and paged from the cars the server holds), favourites,
 * car detail, joining an auction, bidding, buying now and making offers - written from the
 * app's own calls and the screens that read the replies.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The endpoints a buyer uses on cars. */
final class CarApi {

    private final Store s;

    CarApi(Store s) {
        this.s = s;
    }

    void register(Map<String, BackendServer.Endpoint> routes) {
        routes.put("CarList", r -> carList(r, "2", true));
        routes.put("search", r -> carList(r, "1", false));
        routes.put("MyAppFav", this::favourites);
        routes.put("AddFavCar", this::addFavourite);
        routes.put("RemoveFavCar", this::removeFavourite);
        routes.put("CarDetail", this::carDetail);
        routes.put("CarViewCount", this::viewCount);
        routes.put("SaveJoinOkshanPayment", this::joinAuction);
        routes.put("SaveBidDetails", this::bid);
        routes.put("SaveBuyNowPayment", this::buyNow);
        routes.put("SaveBuyNowMakeOffer", this::makeOffer);
    }

    // ---------------------------------------------------------------- lists

    /**
     * Auction cars (type "2": live, then upcoming, then ended) or buy-now cars (type "1": listed
     * now, then opening later), filtered by filter_by, searched by filter_by.search_input and
     * search_by, sorted by sort_by.sort_by and paged: CarList's count is a page number (the
     * auction list counts pages), search's count is a row offset (the buy-now list steps by 10).
     */
    Object carList(Request r, String defaultType, boolean countIsPage) {
        String type = r.str("type").isEmpty() ? defaultType : r.str("type");
        if (!type.equals("1") && !type.equals("2")) return Reply.fail("Unknown list type " + type + ".");
        int saleBy = Integer.parseInt(type);
        JsonObject filter = r.obj("filter_by");
        String text = (Request.string(filter, "search_input") + " " + r.str("search_by")).trim().toLowerCase(Locale.ROOT);
        List<Rec> rows = new ArrayList<>();
        for (Rec c : s.cars.values()) {
            if (c.integer("sale_by") != saleBy) continue;
            String phase = s.phase(c);
            boolean listed = saleBy == 2 ? List.of("live", "upcoming", "ended").contains(phase) : List.of("live", "upcoming").contains(phase);
            if (listed && matches(c, filter) && (text.isEmpty() || matchesText(c, text))) rows.add(c);
        }
        rows.sort(order(r.obj("sort_by")));
        long start = countIsPage ? r.num("count") * Store.PAGE : r.num("count");
        List<Map<String, Object>> page = new ArrayList<>();
        for (Rec c : Store.page(rows, start)) page.add(Shape.CAR_LIST.of(s.carView(c, r.profileId())));
        return Reply.paged("list", page, rows.size());
    }

    /** The filter screen's choices; an empty choice lets every car through. */
    private boolean matches(Rec c, JsonObject f) {
        if (!in(f, "brand", c.str("brand_id"))) return false;
        if (!in(f, "model", c.str("model_id"))) return false;
        if (!in(f, "variant", c.str("variant_id"))) return false;
        if (!in(f, "fuel_type", c.str("fuel_type_id"))) return false;
        if (!in(f, "transmission", c.str("transmission_id"))) return false;
        if (!in(f, "body_type", c.str("body_type_id"))) return false;
        if (!in(f, "vehicle_category", c.str("vehicle_category_id"))) return false;
        if (!in(f, "location_of_car_hub", c.str("hub_city_id"))) return false;
        List<String> owners = Request.strings(f, "ownership");
        if (!owners.isEmpty()) {
            int owner = Math.min(4, c.integer("owner_type"));
            if (!owners.contains(Integer.toString(owner))) return false;
        }
        List<String> regStates = Request.strings(f, "state_of_registration");
        if (!regStates.isEmpty() && !upper(regStates).contains(Store.stateAbbr(c))) return false;
        String rto = Request.string(f, "reginal_transport_office").replace(" ", "").toUpperCase(Locale.ROOT);
        if (!rto.isEmpty() && !c.str("registration_no").replace(" ", "").toUpperCase(Locale.ROOT).startsWith(rto)) return false;
        if (!inRange(c.num("fmv"), Request.string(f, "price_from"), Request.string(f, "price_to"))) return false;
        if (!inRange(c.num("km"), Request.string(f, "km_driven_from"), Request.string(f, "km_driven_to"))) return false;
        return inRange(c.num("year"), year(Request.string(f, "year_from")), year(Request.string(f, "year_to")));
    }

    private static boolean in(JsonObject f, String field, String value) {
        List<String> wanted = Request.strings(f, field);
        return wanted.isEmpty() || wanted.contains(value);
    }

    private static List<String> upper(List<String> l) {
        List<String> out = new ArrayList<>();
        for (String x : l) out.add(x.toUpperCase(Locale.ROOT));
        return out;
    }

    private static boolean inRange(long value, String from, String to) {
        if (Rec.isNumber(from) && value < Rec.toLong(from)) return false;
        return !Rec.isNumber(to) || Rec.toLong(to) <= 0 || value <= Rec.toLong(to);
    }

    /** A year bound; only calendar years count (the slider's other values are not years). */
    private static String year(String v) {
        return Rec.isNumber(v) && Rec.toLong(v) >= 1900 ? v : "";
    }

    private boolean matchesText(Rec c, String text) {
        Rec v = s.carView(c, 0);
        String all = String.join(" ", c.str("title"), v.str("car_brand_name"), v.str("car_model_name"), v.str("car_variants_name"),
                c.str("registration_no"), c.str("unique_id"), v.str("city_name"), v.str("hub_city_name"), v.str("car_fuel_type_name"),
                c.str("year")).toLowerCase(Locale.ROOT);
        for (String word : text.split("\\s+")) if (!all.contains(word)) return false;
        return true;
    }

    /** sort_by: price_asc/price_desc, km_asc/km_desc, year_desc (newest)/year_asc, ending_soon; else by phase. */
    private Comparator<Rec> order(JsonObject sortBy) {
        String key = Request.string(sortBy, "sort_by").toLowerCase(Locale.ROOT);
        Comparator<Rec> byPhase = Comparator.comparingInt((Rec c) -> List.of("live", "upcoming", "ended").indexOf(s.phase(c)))
                .thenComparingLong(c -> "ended".equals(s.phase(c)) ? -c.num("end_at") : "upcoming".equals(s.phase(c)) ? c.num("start_at") : c.num("end_at"))
                .thenComparingInt(c -> c.integer("id"));
        switch (key) {
            case "price_asc": case "price_low_to_high": return Comparator.comparingLong((Rec c) -> c.num("fmv")).thenComparing(byPhase);
            case "price_desc": case "price_high_to_low": return Comparator.comparingLong((Rec c) -> -c.num("fmv")).thenComparing(byPhase);
            case "km_asc": case "km_low_to_high": return Comparator.comparingLong((Rec c) -> c.num("km")).thenComparing(byPhase);
            case "km_desc": case "km_high_to_low": return Comparator.comparingLong((Rec c) -> -c.num("km")).thenComparing(byPhase);
            case "year_desc": case "newest": return Comparator.comparingLong((Rec c) -> -c.num("year")).thenComparing(byPhase);
            case "year_asc": case "oldest": return Comparator.comparingLong((Rec c) -> c.num("year")).thenComparing(byPhase);
            case "ending_soon": return Comparator.comparingLong((Rec c) -> c.num("end_at")).thenComparing(byPhase);
            default: return byPhase;
        }
    }

    // ---------------------------------------------------------------- favourites

    Object favourites(Request r) {
        if (s.user(r.profileId()) == null) return Reply.fail("User not found.");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Rec f : s.favourites) {
            if (f.integer("profile_id") == r.profileId()) out.add(Shape.FAVOURITE.of(Rec.of("car_id", f.get("car_id"), "fav_id", f.get("id"))));
        }
        return Reply.list(out);
    }

    Object addFavourite(Request r) {
        Rec u = s.user(r.profileId());
        Rec c = s.car((int) r.num("car_id"));
        if (u == null) return Reply.fail("User not found.");
        if (c == null) return Reply.fail("Car not found.");
        if (s.favourite(c.integer("id"), u.integer("id")) != null) return Reply.fail("This car is already in your favourites.");
        s.addRow(s.favourites, "favourites", Rec.of("profile_id", u.num("id"), "car_id", c.num("id")));
        return Reply.ok("Added to favourites.");
    }

    Object removeFavourite(Request r) {
        long favId = r.num("fav_id");
        for (Rec f : s.favourites) {
            if (f.num("id") == favId) {
                s.favourites.remove(f);
                return Reply.ok("Removed from favourites.");
            }
        }
        return Reply.fail("This car is not in your favourites.");
    }

    // ---------------------------------------------------------------- detail

    Object carDetail(Request r) {
        Rec c = s.car((int) r.num("id"));
        if (c == null) return Reply.fail("Car not found.");
        List<Map<String, Object>> highlights = new ArrayList<>();
        for (String h : s.highlights(c)) highlights.add(Rec.of("name", h));
        return Reply.ok().with("detail", List.of(Shape.CAR_DETAIL.of(s.carView(c, r.profileId())))).with("highlights", highlights);
    }

    Object viewCount(Request r) {
        Rec c = s.car((int) r.num("car_id"));
        if (c == null) return Reply.fail("Car not found.");
        int n = s.viewCounts.merge(c.integer("id"), 1, Integer::sum);
        return Reply.ok("Views: " + n);
    }

    // ---------------------------------------------------------------- auction

    /** Checks shared by joining, bidding and buying: the user, the car, its owner and its state. */
    private String refusal(Rec u, Rec c, int saleBy) {
        if (u == null) return "User not found.";
        if (c == null) return "Car not found.";
        if (u.integer("status") != 1) return "Your profile is under approval.";
        if (c.integer("sale_by") != saleBy) return saleBy == 2 ? "This car is not in an auction." : "This car is not for sale at a fixed price.";
        if (c.integer("seller_id") == u.integer("id")) return "This is your own car.";
        switch (s.phase(c)) {
            case "sold": return "This car has been sold.";
            case "pending": return saleBy == 2 ? "This auction is not scheduled yet." : "This car is not listed yet.";
            case "ended": return saleBy == 2 ? "This auction has ended." : "This listing has expired.";
            default: return null;
        }
    }

    /** Takes the car's security deposit from the wallet; refuses when the wallet is short. */
    Object joinAuction(Request r) {
        Rec u = s.user(r.profileId());
        Rec c = s.car((int) r.num("car_id"));
        String no = refusal(u, c, 2);
        if (no != null) return Reply.fail(no);
        if (s.joined(c.integer("id"), u.integer("id"))) return Reply.fail("You have already joined this auction.");
        long deposit = c.num("deposit");
        if (u.dbl("wallet") < deposit) {
            return Reply.fail("Insufficient wallet balance: the security deposit is Rs " + deposit + ", your balance is Rs "
                    + Rec.text(u.dbl("wallet")) + ".");
        }
        s.walletMove(u, -deposit, c.integer("id"), "Security Deposit", "Joined the auction of " + c.str("title"));
        s.addRow(s.joins, "joins", Rec.of("car_id", c.num("id"), "profile_id", u.num("id"), "security_amount", deposit));
        s.notify(u.integer("id"), c.integer("id"), "You joined the auction of " + c.str("title") + ".");
        return Reply.ok("You have joined the auction.");
    }

    /**
     * A bid on a live auction the user has joined: the first at least the starting bid, later
     * ones above the highest bid (the app's own rule; its step buttons only help to get there).
     */
    Object bid(Request r) {
        Rec u = s.user(r.profileId());
        Rec c = s.car((int) r.num("car_id"));
        String no = refusal(u, c, 2);
        if (no != null) return Reply.fail(no);
        if ("upcoming".equals(s.phase(c))) return Reply.fail("This auction is not live yet.");
        int carId = c.integer("id");
        if (!s.joined(carId, u.integer("id"))) return Reply.fail("Join the auction before bidding.");
        long amount = r.num("bid_amount");
        if (amount <= 0) return Reply.fail("Enter a bid amount.");
        Rec top = s.topBid(carId);
        if (top == null && amount < c.num("bid_start_value")) {
            return Reply.fail("The minimum bid for this car is Rs " + c.num("bid_start_value") + ".");
        }
        if (top != null && amount <= top.num("amount")) {
            return Reply.fail("Bid more than the highest bid of Rs " + top.num("amount") + ".");
        }
        s.addRow(s.bids, "bids", Rec.of("car_id", (long) carId, "profile_id", u.num("id"), "amount", amount));
        if (top != null && top.integer("profile_id") != u.integer("id")) {
            s.notify(top.integer("profile_id"), carId, "Your bid of Rs " + top.num("amount") + " on " + c.str("title") + " was outbid.");
        }
        s.notify(c.integer("seller_id"), carId, "New bid of Rs " + amount + " on " + c.str("title") + ".");
        s.notify(u.integer("id"), carId, "Your bid of Rs " + amount + " on " + c.str("title") + " is the highest.");
        return Reply.ok("Your bid is placed.");
    }

    // ---------------------------------------------------------------- buy now and offers

    /** Buys a listed car at its price: the security deposit comes from the wallet, the car is sold. */
    Object buyNow(Request r) {
        Rec u = s.user(r.profileId());
        Rec c = s.car((int) r.num("car_id"));
        String no = refusal(u, c, 1);
        if (no != null) return Reply.fail(no);
        if ("upcoming".equals(s.phase(c))) return Reply.fail("This listing opens on " + Store.date(c.num("start_at")) + ".");
        long deposit = c.num("deposit");
        if (u.dbl("wallet") < deposit) {
            return Reply.fail("Insufficient wallet balance: the security deposit is Rs " + deposit + ", your balance is Rs "
                    + Rec.text(u.dbl("wallet")) + ".");
        }
        int carId = c.integer("id");
        s.walletMove(u, -deposit, carId, "Security Deposit", "Buy now of " + c.str("title"));
        s.addRow(s.purchases, "purchases", Rec.of("car_id", (long) carId, "profile_id", u.num("id"), "security_amount", deposit, "status", 1L));
        s.sell(c, u.integer("id"), c.num("fmv"), Store.now());
        closeOffers(c, "The car was bought at its listed price.");
        s.notify(c.integer("seller_id"), carId, c.str("title") + " was bought now by " + s.fullName(u) + " for Rs " + c.num("fmv") + ".");
        s.notify(u.integer("id"), carId, "You bought " + c.str("title") + " for Rs " + c.num("fmv") + ".");
        return Reply.ok("The car is booked for you.");
    }

    /** Rejects the car's open offers once it is sold, telling each buyer. */
    void closeOffers(Rec c, String remark) {
        for (Rec o : s.offersOn(c.integer("id"))) {
            if (o.integer("status") != 0) continue;
            o.put("status", 2L);
            o.put("seller_acceptance", 0L);
            o.put("cancelled_remark", remark);
            s.notify(o.integer("profile_id"), c.integer("id"), "Your offer on " + c.str("title") + " is closed: " + remark);
        }
    }

    /**
     * An offer on a listed car: at least 30% of its price (the app's minimum), the wallet must
     * hold the security deposit, and a new offer must beat the buyer's open one.
     */
    Object makeOffer(Request r) {
        Rec u = s.user(r.profileId());
        Rec c = s.car((int) r.num("car_id"));
        String no = refusal(u, c, 1);
        if (no != null) return Reply.fail(no);
        if ("upcoming".equals(s.phase(c))) return Reply.fail("You can not make any offer before " + Store.date(c.num("start_at")) + ".");
        long amount = r.num("amount");
        long minimum = (long) Math.ceil(c.num("fmv") * 30 / 100.0);
        if (amount < minimum) return Reply.fail("The offer must be at least Rs " + minimum + ".");
        long deposit = c.num("deposit");
        if (u.dbl("wallet") < deposit) {
            return Reply.fail("Insufficient wallet balance: keep at least the security deposit of Rs " + deposit + ".");
        }
        int carId = c.integer("id");
        Rec open = s.offerOf(carId, u.integer("id"));
        if (open != null && open.integer("status") == 0) {
            if (amount <= open.num("amount")) return Reply.fail("The new offer must be more than your earlier offer of Rs " + open.num("amount") + ".");
            open.put("amount", amount);
            open.put("created_at", Store.now());
            open.put("seller_acceptance", 0L);
        } else {
            s.addRow(s.offers, "offers", Rec.of("car_id", (long) carId, "profile_id", u.num("id"), "amount", amount, "status", 0L,
                    "seller_acceptance", 0L));
        }
        s.notify(c.integer("seller_id"), carId, "New offer of Rs " + amount + " on " + c.str("title") + ".");
        return Reply.ok("Your offer is sent to the seller.");
    }
}
