/*
 * Stand-in for the app's backend (the real REST server can't be had): the seller's and the
 * buyer's own cars - selling a car, the My Cars lists, offers on my car, accepting the top bid,
 * editing my bid, the order lists (settlement, RC), RC upload and the inspector's evaluations -
 * written from the app's own calls and the screens that read the replies.
 */
package backend;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** The endpoints of a user's own cars and orders. */
final class MyCarsApi {

    private final Store s;
    private final File uploads;
    private final CarApi cars;

    MyCarsApi(Store s, File uploads, CarApi cars) {
        this.s = s;
        this.uploads = uploads;
        this.cars = cars;
    }

    void register(Map<String, BackendServer.Endpoint> routes) {
        routes.put("UploadCarDetail", this::uploadCar);
        routes.put("MyAppCarList", this::myCars);
        routes.put("ListMakeOffer", this::offersOnMyCar);
        routes.put("AcceptOfferCars", this::answerOffer);
        routes.put("SellerApproveBid", this::acceptBid);
        routes.put("OkshanEditBid", this::editBid);
        routes.put("MySoldListOkshan", r -> orders(r, 2, "settlement"));
        routes.put("MySoldListFPS", r -> orders(r, 1, "settlement"));
        routes.put("MyCompleteSettlementListOkshan", r -> orders(r, 2, "rc"));
        routes.put("MyCompleteSettlementListFPS", r -> orders(r, 1, "rc"));
        routes.put("CompleteRCListOkshan", r -> orders(r, 2, "transferred"));
        routes.put("MyCompleteRCListFPS", r -> orders(r, 1, "transferred"));
        routes.put("AllPendingRcList", this::rcList);
        routes.put("UploadRc", this::uploadRc);
        routes.put("MyEvaluations", this::evaluations);
    }

    // ---------------------------------------------------------------- selling

    /** A new car of the seller (sale_by 2 auction, 1 buy now) with its photos; it waits for inspection. */
    Object uploadCar(Request r) throws Exception {
        Rec u = s.user(r.profileId());
        if (u == null) return Reply.fail("User not found.");
        if (u.integer("status") != 1) return Reply.fail("Your profile is under approval.");
        Rec brand = s.lookup("brands", r.str("car_brand"));
        Rec model = s.lookup("models", r.str("model"));
        Rec variant = s.lookup("variants", r.str("variant"));
        Rec state = s.lookup("states", r.str("state"));
        if (brand == null) return Reply.fail("Select the brand.");
        if (model == null || model.num("brand_id") != brand.num("id")) return Reply.fail("Select the model.");
        if (variant == null || variant.num("model_id") != model.num("id")) return Reply.fail("Select the variant.");
        if (state == null) return Reply.fail("Select the state.");
        String reg = r.str("registeration_no").replace(" ", "").toUpperCase();
        if (!reg.matches("[A-Z]{2}[0-9A-Z]{4,9}")) return Reply.fail("Enter a valid registration number.");
        for (Rec c : s.cars.values()) if (c.str("registration_no").equalsIgnoreCase(reg)) return Reply.fail("A car with this registration number is already listed.");
        String year = r.str("regitration_date").replaceAll(".*?(\\d{4}).*", "$1");
        if (!year.matches("\\d{4}")) return Reply.fail("Select the registration year.");
        if (!r.str("sale_by").equals("1") && !r.str("sale_by").equals("2")) return Reply.fail("Choose auction or buy now.");
        if (r.num("expected_price") <= 0) return Reply.fail("Enter the expected price.");
        int photos = 0;
        for (int i = 1; i <= 4; i++) if (r.hasFile("pic" + i)) photos++;
        if (photos < 2) return Reply.fail("Add at least two photos of the car.");

        int id = s.nextCarId();
        Rec c = new Rec();
        c.put("id", (long) id);
        c.put("unique_id", "CAR" + (1000 + id));
        c.put("title", brand.str("name") + " " + model.str("name") + " " + variant.str("name"));
        c.put("seller_id", u.num("id"));
        c.put("brand_id", brand.num("id"));
        c.put("model_id", model.num("id"));
        c.put("variant_id", variant.num("id"));
        c.put("year", Long.parseLong(year));
        c.put("registration_no", reg);
        c.put("registration_date", r.str("regitration_date"));
        c.put("state_id", state.num("id"));
        Rec city = null;
        for (Rec x : s.table("cities")) if (x.num("state_id") == state.num("id") && (city == null || x.num("id") == u.num("city_id"))) city = x;
        c.put("city_id", city == null ? 0L : city.num("id"));
        Rec hub = null;
        for (Rec x : s.table("hub_cities")) if (hub == null && x.num("state_id") == state.num("id")) hub = x;
        c.put("hub_city_id", hub == null ? 0L : hub.num("id"));
        c.put("mileage", r.num("mileage"));
        c.put("km", 0L);
        c.put("fmv", r.num("fare_market_value"));
        c.put("expected_price", r.num("expected_price"));
        c.put("sale_by", Long.parseLong(r.str("sale_by")));
        c.put("status", 0L);
        c.put("inspection_bit", 0L);
        c.put("step_up_rate", 2000L);
        c.put("deposit", 10000L);
        c.put("owner_type", 1L);
        c.put("created_at", Store.now());
        for (int i = 1; i <= 7; i++) c.put("pic_" + i, i <= 4 ? r.saveFile("pic" + i, uploads, "car" + id + "_pic" + i) : "");
        c.put("highlights", new ArrayList<>());
        s.cars.put(id, c);
        s.notify(u.integer("id"), id, "Your car " + c.str("title") + " is uploaded and waits for inspection.");
        return Reply.ok("Car uploaded.");
    }

    /**
     * The My Cars lists of one sale type (type "2" auctions, "1" buy now, "0" both): cars I
     * uploaded, my favourites, offers I made, cars I bought now, my auctions and auctions I joined.
     */
    Object myCars(Request r) {
        Rec u = s.user(r.profileId());
        if (u == null) return Reply.fail("User not found.");
        String type = r.str("type");
        int me = u.integer("id");
        List<Map<String, Object>> mine = new ArrayList<>();
        List<Map<String, Object>> favs = new ArrayList<>();
        List<Map<String, Object>> offered = new ArrayList<>();
        List<Map<String, Object>> bought = new ArrayList<>();
        List<Map<String, Object>> ongoing = new ArrayList<>();
        List<Map<String, Object>> joined = new ArrayList<>();
        List<Rec> own = new ArrayList<>(s.cars.values());
        own.sort(Comparator.comparingLong((Rec c) -> -c.num("created_at")));
        for (Rec c : own) {
            if (!ofType(c, type) || c.integer("seller_id") != me) continue;
            Rec v = s.carView(c, me);
            mine.add(Shape.MY_LIST.of(v));
            if (c.integer("sale_by") == 2 && !"pending".equals(s.phase(c))) ongoing.add(Shape.ONGOING_OKSHAN.of(v));
        }
        for (Rec f : s.favourites) {
            Rec c = s.car(f.integer("car_id"));
            if (f.integer("profile_id") == me && c != null && ofType(c, type)) favs.add(Shape.MY_LIST.of(s.carView(c, me)));
        }
        for (Rec o : s.offers) {
            Rec c = s.car(o.integer("car_id"));
            if (o.integer("profile_id") != me || c == null || !ofType(c, type)) continue;
            int status = o.integer("status") == 2 ? 2 : o.integer("seller_acceptance") == 1 ? 1 : 0;
            offered.add(Shape.MAKE_OFFER.of(Rec.of("car_id", c.num("id"), "status", (long) status, "created_at", Store.stamp(o.num("created_at")),
                    "profile_id", o.str("profile_id"), "amount", o.str("amount"), "cancelled_remark", o.str("cancelled_remark")), s.carView(c, me)));
        }
        for (Rec p : s.purchases) {
            Rec c = s.car(p.integer("car_id"));
            if (p.integer("profile_id") != me || c == null || !ofType(c, type)) continue;
            bought.add(Shape.BUY_NOW.of(Rec.of("car_id", c.num("id"), "status", p.num("status"), "created_at", Store.stamp(p.num("created_at")),
                    "profile_id", p.str("profile_id"), "security_amount", p.str("security_amount")), s.carView(c, me)));
        }
        for (Rec j : s.joins) {
            Rec c = s.car(j.integer("car_id"));
            if (j.integer("profile_id") != me || c == null || !ofType(c, type)) continue;
            joined.add(Shape.JOINED_OKSHAN.of(Rec.of("id", j.num("id"), "car_id", c.str("id"), "profile_id", j.str("profile_id"),
                    "security_amount", j.str("security_amount"), "created_date_time", Store.stamp(j.num("created_at")), "status", 1L),
                    s.carView(c, me)));
        }
        return Reply.ok().with("my_list_count", mine.size()).with("my_fav_count", favs.size()).with("make_offer_count", offered.size())
                .with("buy_now_count", bought.size()).with("ongoing_okshan_count", ongoing.size()).with("joined_okshan_count", joined.size())
                .with("my_list", mine).with("app_my_list", mine).with("my_fav", favs).with("app_my_fav", favs)
                .with("make_offer", offered).with("app_make_offer", offered).with("buy_now", bought).with("app_buy_now", bought)
                .with("ongoing_okshan", ongoing).with("app_ongoing_okshan", ongoing).with("joined_okshan", joined)
                .with("app_joined_okshan", joined);
    }

    private static boolean ofType(Rec c, String type) {
        return type.isEmpty() || type.equals("0") || c.str("sale_by").equals(type);
    }

    // ---------------------------------------------------------------- offers on my car

    /** The offers on the seller's car, highest first. */
    Object offersOnMyCar(Request r) {
        Rec c = s.car((int) r.num("car_id"));
        if (c == null) return Reply.fail("Car not found.");
        if (c.integer("seller_id") != r.profileId()) return Reply.fail("Only the seller sees the offers on this car.");
        List<Rec> list = s.offersOn(c.integer("id"));
        list.sort(Comparator.comparingLong((Rec o) -> -o.num("amount")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Rec o : list) {
            out.add(Shape.VIEW_OFFER.of(Rec.of("offer_status", o.num("status"), "seller_acceptance", o.num("seller_acceptance"),
                    "created_at", Store.stamp(o.num("created_at")), "amount", o.str("amount"), "profile_id", o.str("profile_id"))));
        }
        return Reply.list(out);
    }

    /**
     * The seller's answer to a buyer's open offer (profile_id names the buyer): accept_value 1
     * accepts it (one accepted offer per car), 0 cancels it.
     */
    Object answerOffer(Request r) {
        Rec c = s.car((int) r.num("car_id"));
        if (c == null) return Reply.fail("Car not found.");
        if (c.integer("car_sold") == 1) return Reply.fail("This car has already been sold.");
        Rec offer = s.offerOf(c.integer("id"), r.profileId());
        if (offer == null || offer.integer("status") != 0) return Reply.fail("There is no open offer from this buyer.");
        int carId = c.integer("id");
        if (r.num("accept_value") == 1) {
            for (Rec o : s.offersOn(carId)) {
                if (o != offer && o.integer("status") == 0 && o.integer("seller_acceptance") == 1) {
                    return Reply.fail("You have already accepted another offer on this car.");
                }
            }
            if (offer.integer("seller_acceptance") == 1) return Reply.fail("You have already accepted this offer.");
            offer.put("seller_acceptance", 1L);
            s.notify(offer.integer("profile_id"), carId, "The seller accepted your offer of Rs " + offer.num("amount") + " on " + c.str("title") + ".");
            return Reply.ok("Offer accepted.").with("list", offer.str("id"));
        }
        if (r.num("accept_value") == 0) {
            offer.put("status", 2L);
            offer.put("seller_acceptance", 0L);
            offer.put("cancelled_remark", "Cancelled by the seller.");
            s.notify(offer.integer("profile_id"), carId, "The seller cancelled your offer of Rs " + offer.num("amount") + " on " + c.str("title") + ".");
            return Reply.ok("Offer cancelled.").with("list", offer.str("id"));
        }
        return Reply.fail("Unknown answer " + r.str("accept_value") + ".");
    }

    // ---------------------------------------------------------------- bids on auctions

    /** The seller accepts the highest bid: the car is sold to that bidder, the others get their deposits back. */
    Object acceptBid(Request r) {
        Rec c = s.car((int) r.num("car_id"));
        if (c == null) return Reply.fail("Car not found.");
        if (c.integer("seller_id") != r.profileId()) return Reply.fail("Only the seller can accept a bid.");
        if (c.integer("car_sold") == 1) return Reply.fail("This car has already been sold.");
        int carId = c.integer("id");
        Rec top = s.topBid(carId);
        Rec bid = null;
        for (Rec b : s.bidsOn(carId)) if (b.num("id") == r.num("bid_id")) bid = b;
        if (bid == null) return Reply.fail("There is no such bid on this car.");
        if (bid != top) return Reply.fail("Only the highest bid can be accepted.");
        int buyer = bid.integer("profile_id");
        s.sell(c, buyer, bid.num("amount"), Store.now());
        cars.closeOffers(c, "The car was sold in its auction.");
        for (Rec j : s.joins) {
            if (j.integer("car_id") != carId || j.integer("profile_id") == buyer || j.num("refunded") == 1) continue;
            Rec u = s.user(j.integer("profile_id"));
            if (u == null) continue;
            s.walletMove(u, j.num("security_amount"), carId, "Deposit Refund", "Auction of " + c.str("title") + " closed");
            j.put("refunded", 1L);
            s.notify(u.integer("id"), carId, "The auction of " + c.str("title") + " is closed; your deposit is refunded.");
        }
        s.notify(buyer, carId, "Your bid of Rs " + bid.num("amount") + " on " + c.str("title") + " was accepted. The car is yours.");
        s.notify(c.integer("seller_id"), carId, "You sold " + c.str("title") + " for Rs " + bid.num("amount") + ".");
        return Reply.ok("Bid accepted: the car is sold.");
    }

    /**
     * A joined bidder raises the bid on an auction under negotiation (ended unsold, highest bid
     * below the expected price): the new amount must be more than the bidder's current bid.
     */
    Object editBid(Request r) {
        Rec u = s.user(r.profileId());
        Rec c = s.car((int) r.num("car_id"));
        if (u == null) return Reply.fail("User not found.");
        if (c == null) return Reply.fail("Car not found.");
        int carId = c.integer("id");
        if ("sold".equals(s.phase(c))) return Reply.fail("This car has been sold.");
        if (!s.underNegotiation(c)) return Reply.fail("A bid can be edited only while the auction is under negotiation.");
        Rec mine = s.bidOf(carId, u.integer("id"));
        if (mine == null) return Reply.fail("You have no bid on this car to edit.");
        long amount = r.num("bid_amount");
        if (amount <= mine.num("amount")) return Reply.fail("The new bid must be more than your current bid of Rs " + mine.num("amount") + ".");
        Rec top = s.topBid(carId);
        mine.put("amount", amount);
        mine.put("created_at", Store.now());
        if (top != mine && amount > top.num("amount")) {
            s.notify(top.integer("profile_id"), carId, "Your bid of Rs " + top.num("amount") + " on " + c.str("title") + " was outbid.");
        }
        s.notify(c.integer("seller_id"), carId, "A bid on " + c.str("title") + " was raised to Rs " + amount + ".");
        return Reply.ok("Your bid is updated.");
    }

    // ---------------------------------------------------------------- orders and RC

    /** The user's orders (as buyer or seller) of one sale type at one stage, newest first; count = row offset. */
    Object orders(Request r, int saleBy, String stage) {
        Rec u = s.user(r.profileId());
        if (u == null) return Reply.fail("User not found.");
        List<Rec> rows = new ArrayList<>();
        for (Rec d : s.deals) {
            if (d.integer("sale_by") != saleBy || !involves(d, u)) continue;
            boolean at;
            switch (stage) {
                case "settlement": at = d.integer("settlement") == 0; break;
                case "rc": at = d.integer("settlement") == 1 && d.integer("rc_status") != 4; break;
                default: at = d.integer("rc_status") == 4;
            }
            if (at) rows.add(d);
        }
        Store.newestFirst(rows);
        List<Map<String, Object>> page = new ArrayList<>();
        for (Rec d : Store.page(rows, r.num("count"))) page.add(Shape.ORDER.of(orderView(d)));
        return Reply.paged("list", page, rows.size()).with("app_list", page);
    }

    private static boolean involves(Rec deal, Rec u) {
        return deal.integer("buyer_id") == u.integer("id") || deal.integer("seller_id") == u.integer("id");
    }

    private Rec orderView(Rec d) {
        Rec c = s.car(d.integer("car_id"));
        Rec buyer = s.user(d.integer("buyer_id"));
        Rec seller = s.user(d.integer("seller_id"));
        long soldAt = d.num("created_at");
        return Rec.of("id", d.get("id"), "deal_id", d.str("id"), "car_id", d.get("car_id"), "car_sold", 1L,
                "buyer_profile_id", d.get("buyer_id"), "profile_detail_id", d.get("seller_id"), "sale_by", d.get("sale_by"),
                "settlement_amount", d.get("amount"), "Settlement-price", d.get("amount"), "car_unique_id", c.str("unique_id"),
                "title", c.str("title"), "registration_no", c.str("registration_no"),
                "first_name", seller == null ? "" : seller.str("first_name"), "last_name", seller == null ? "" : seller.str("last_name"),
                "buyer_name", s.fullName(buyer), "okshan_value", d.str("amount"),
                "okshan_duration", c.containsKey("end_at") ? ((c.num("end_at") - c.num("start_at")) / (60 * Store.MINUTE)) + " hours" : "",
                "created_date_time", Store.stamp(soldAt), "sold_datetime", Store.stamp(soldAt),
                "Daysleft", Math.max(0L, 30 - (Store.now() - soldAt) / Store.DAY), "Rc-hold-amount", c.num("deposit"),
                "RC-status", d.num("rc_status"), "rcpath", d.str("rc_path"), "rcapprovalstatus", d.num("rc_approval"));
    }

    /** The RC transfer state of every order of the user, newest first; count = page number. */
    Object rcList(Request r) {
        Rec u = s.user(r.profileId());
        if (u == null) return Reply.fail("User not found.");
        List<Rec> rows = new ArrayList<>();
        for (Rec d : s.deals) if (involves(d, u)) rows.add(d);
        Store.newestFirst(rows);
        List<Map<String, Object>> page = new ArrayList<>();
        for (Rec d : Store.page(rows, r.num("count") * Store.PAGE)) page.add(Shape.RC_STATUS.of(orderView(d)));
        return Reply.paged("list", page, rows.size()).with("app_list", page);
    }

    /** Stores the RC photo of a sold car (rc_1); the RC then waits for approval. */
    Object uploadRc(Request r) throws Exception {
        Rec c = s.car((int) r.num("car_id"));
        if (c == null) return Reply.fail("Car not found.");
        Rec d = s.dealOf(c.integer("id"));
        if (d == null) return Reply.fail("This car has not been sold, so it has no RC transfer.");
        if (d.integer("rc_status") == 4) return Reply.fail("The RC of this car is already transferred.");
        String name = r.saveFile("rc_1", uploads, "rc" + c.str("id"));
        if (name.isEmpty()) return Reply.fail("Choose the RC photo first.");
        d.put("rc_path", d.has("rc_path") ? d.str("rc_path") + "," + name : name);
        d.put("rc_approval", 1L);
        s.notify(d.integer("seller_id"), c.integer("id"), "The RC of " + c.str("title") + " was uploaded and waits for approval.");
        s.notify(d.integer("buyer_id"), c.integer("id"), "The RC of " + c.str("title") + " was uploaded and waits for approval.");
        return Reply.ok("RC uploaded.");
    }

    /** The inspector's cars, newest first; count = page number. */
    Object evaluations(Request r) {
        Rec u = s.user(r.profileId());
        if (u == null) return Reply.fail("User not found.");
        List<Rec> rows = new ArrayList<>();
        for (Rec c : s.cars.values()) if (c.integer("inspector_id") == u.integer("id")) rows.add(c);
        Store.newestFirst(rows);
        List<Map<String, Object>> page = new ArrayList<>();
        for (Rec c : Store.page(rows, r.num("count") * Store.PAGE)) {
            Rec v = s.carView(c, u.integer("id"));
            v.put("evaluate_status", c.integer("inspection_bit") == 1 ? "Completed" : "In Process");
            v.put("evaluate_date", c.has("inspected_at") ? Store.stamp(c.num("inspected_at")) : "");
            page.add(Shape.EVALUATION.of(v));
        }
        return Reply.paged("list", page, rows.size()).with("app_list", page);
    }
}
