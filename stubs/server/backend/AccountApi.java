/*
 * Stand-in for the app's backend (the real REST server can't be had): version check, OTP login
 * and registration, email/password login, sign-up, profile, password, address, KYC, preferences,
 * wallet, notifications, contact messages and logout - written from the app's own calls
 * (WebServices.kt, ServiceHandler.kt and the screens that read the replies).
 */
package backend;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The account endpoints. */
final class AccountApi {

    private static final String[] DOCUMENTS = {"profile_pic", "kyc_doc_1", "kyc_doc_2", "kyc_doc_3", "kyc_doc_4", "kyc_doc_5",
            "kyc_doc_6", "kyc_doc_7", "kyc_doc_8", "kyc_doc_9", "cancelled_cheque"};

    private final Store s;
    private final File uploads;

    AccountApi(Store s, File uploads) {
        this.s = s;
        this.uploads = uploads;
    }

    void register(Map<String, BackendServer.Endpoint> routes) {
        routes.put("CheckVersion", this::checkVersion);
        routes.put("LoginMobile", this::loginMobile);
        routes.put("VerifyMobile", this::verifyMobile);
        routes.put("LoginOtpVerify", this::loginOtpVerify);
        routes.put("LoginCredentials", this::loginCredentials);
        routes.put("CheckEmail", this::checkEmail);
        routes.put("DealerSignup", this::dealerSignup);
        routes.put("SaveTopicStateWise", this::saveTopic);
        routes.put("SendPasswordRequest", this::sendPasswordOtp);
        routes.put("VerifyPasswordRequest", this::changePassword);
        routes.put("UpdateMyAddress", this::updateAddress);
        routes.put("UpdateMyProfile", this::updateProfile);
        routes.put("UpdateMyProfilePic", this::updateProfilePic);
        routes.put("DealerDetails", this::dealerDetails);
        routes.put("CheckKycStatus", this::kycStatus);
        routes.put("UpdateMyKyc", this::updateKyc);
        routes.put("UpdatePreferred", this::updatePreferred);
        routes.put("GetPreferred", this::getPreferred);
        routes.put("CheckMyWallet", this::wallet);
        routes.put("RechargeMyWallet", this::recharge);
        routes.put("MobLogs", this::notifications);
        routes.put("ContactusSave", this::contactUs);
        routes.put("AssociateLogout", this::logout);
        routes.put("HeaderAuth", r -> Reply.ok("No credentials are needed here."));
    }

    /** Same version as the seed data's: success; any other: "update", which makes the app offer one. */
    Object checkVersion(Request r) {
        String version = r.str("version").trim();
        if (version.equals(s.appVersion)) return Reply.ok("The app is up to date.");
        return Rec.of("status", "update", "reason", "Version " + s.appVersion + " of the app is available.");
    }

    /** Sends an OTP: to a registered number for login (type login_request), to any number for sign-up. */
    Object loginMobile(Request r) {
        String mobile = r.str("mobile_number");
        if (Store.mobileKey(mobile).length() != 10) return Reply.fail("Enter a valid mobile number.");
        boolean login = "login_request".equals(r.str("type"));
        if (login && s.userByMobile(mobile) == null) return Reply.fail("This mobile number is not registered. Please register first.");
        s.sendOtp(mobile, login ? "login" : "registration");
        return Reply.ok("OTP sent to " + mobile + ".");
    }

    /** Registration: checks the OTP; a registered number logs in ("exists"), a new one may sign up. */
    Object verifyMobile(Request r) {
        String mobile = r.str("mobile_number");
        if (!s.checkOtp(mobile, r.str("otp"))) return Reply.fail("Invalid OTP.");
        Rec u = s.userByMobile(mobile);
        if (u != null) {
            if (!r.str("mobile_device_token").isEmpty()) u.put("mobile_device_token", r.str("mobile_device_token"));
            return Rec.of("status", "exists", "reason", "This mobile number is already registered.",
                    "details", List.of(Shape.LOGIN_DETAIL.of(s.userView(u))));
        }
        s.verifiedMobiles.add(Store.mobileKey(mobile));
        return Reply.ok("Mobile number verified.").with("details", List.of());
    }

    Object loginOtpVerify(Request r) {
        String mobile = r.str("mobile_number");
        Rec u = s.userByMobile(mobile);
        if (u == null) return Reply.fail("This mobile number is not registered.");
        if (!s.checkOtp(mobile, r.str("otp"))) return Reply.fail("Invalid OTP.");
        return loggedIn(u, r.str("mobile_device_token"));
    }

    /** Email and the password the app sends Base64-encoded. */
    Object loginCredentials(Request r) {
        Rec u = s.userByEmail(r.str("email_id"));
        String sent = Store.plainPassword(r.str("password"));
        if (u == null || sent.isEmpty() || !sent.equals(Store.plainPassword(u.str("password")))) {
            return Reply.fail("Invalid email or password.");
        }
        return loggedIn(u, r.str("mobile_device_token"));
    }

    private Rec loggedIn(Rec u, String token) {
        if (!token.isEmpty()) u.put("mobile_device_token", token);
        Store.LOG.info("login: " + u.str("id") + " " + s.fullName(u));
        return Reply.ok("Login successful.").with("details", List.of(Shape.LOGIN_DETAIL.of(s.userView(u))));
    }

    Object checkEmail(Request r) {
        String email = r.str("email_id").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Reply.fail("Enter a valid email.");
        if (s.userByEmail(email) != null) return Reply.fail("This email is already registered.");
        return Reply.ok("This email is available.");
    }

    /** Creates the user from the sign-up form; the number must have been verified by OTP. */
    Object dealerSignup(Request r) throws Exception {
        String mobile = r.str("mobile_no");
        String key = Store.mobileKey(mobile);
        if (key.length() != 10) return Reply.fail("Enter a valid mobile number.");
        if (s.userByMobile(mobile) != null) return Reply.fail("This mobile number is already registered.");
        if (!s.verifiedMobiles.contains(key)) return Reply.fail("Verify your mobile number with the OTP first.");
        if (r.str("first_name").trim().isEmpty() || r.str("last_name").trim().isEmpty()) return Reply.fail("Enter your first and last name.");
        String email = r.str("email_id").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Reply.fail("Enter a valid email.");
        if (s.userByEmail(email) != null) return Reply.fail("This email is already registered.");
        Rec state = s.lookup("states", r.str("state_id"));
        Rec city = s.lookup("cities", r.str("city_id"));
        if (state == null) return Reply.fail("Select your state.");
        if (city == null || city.num("state_id") != state.num("id")) return Reply.fail("Select your city.");

        int id = s.nextUserId();
        Rec u = new Rec();
        u.put("id", (long) id);
        u.put("unique_id", "USR" + id);
        for (String f : List.of("first_name", "last_name", "dealership_name", "pin_code", "address", "latitude", "longitude",
                "field1", "field2", "field3", "field4", "field5", "field6", "field7", "field8", "car_brands",
                "preferred_states_buy", "web_device_token", "mobile_device_token")) {
            u.put(f, r.str(f).trim());
        }
        u.put("mobile_no", mobile);
        u.put("email_id", email);
        u.put("password", r.str("password"));
        u.put("state_id", state.num("id"));
        u.put("city_id", city.num("id"));
        u.put("trade_entity", r.str("trade_entity").isEmpty() ? "0" : r.str("trade_entity"));
        u.put("preferred_states_sale", r.str("preferred_states_sell"));
        u.put("price_range_from", r.num("price_range_from"));
        u.put("price_range_to", r.num("price_range_to"));
        u.put("profile_type", r.str("profile_type").isEmpty() ? "-1" : r.str("profile_type"));
        u.put("status", 0L);
        u.put("wallet", 0.0);
        u.put("created_date_time", Store.stamp(Store.now()));
        boolean documents = false;
        for (String d : DOCUMENTS) {
            String name = r.saveFile(d, uploads, "u" + id + "_" + d);
            u.put(d, name);
            if (!name.isEmpty() && !d.equals("profile_pic")) documents = true;
        }
        u.put("kyc", documents ? 1L : 0L);
        s.users.put(id, u);
        s.verifiedMobiles.remove(key);
        s.notify(id, 0, "Welcome " + s.fullName(u) + ", your account is created.");
        return Reply.ok("You are registered.").with("details", List.of(Shape.LOGIN_DETAIL.of(s.userView(u))));
    }

    Object saveTopic(Request r) {
        if (s.lookup("states", r.str("state_id")) == null) return Reply.fail("Unknown state.");
        String topic = r.str("topic").trim();
        if (topic.isEmpty()) return Reply.fail("No topic given.");
        for (Rec t : s.topics) if (t.str("topic").equals(topic)) return Reply.ok("Already subscribed to " + topic + ".");
        s.addRow(s.topics, "topics", Rec.of("state_id", r.num("state_id"), "topic", topic));
        return Reply.ok("Subscribed to " + topic + ".");
    }

    /** "Change password by OTP": an OTP to the registered number. */
    Object sendPasswordOtp(Request r) {
        String mobile = r.str("mobile_number");
        if (s.userByMobile(mobile) == null) return Reply.fail("This mobile number is not registered.");
        s.sendOtp(mobile, "password");
        return Reply.ok("OTP sent to " + mobile + ".");
    }

    /**
     * New password (Base64 as the app sends it). With a mobile number or OTP it must be the OTP
     * sent to the profile's number; without them (Change Password screen) the profile id names
     * the user and the old password must be theirs.
     */
    Object changePassword(Request r) {
        Rec u = r.profileId() > 0 ? s.user(r.profileId()) : s.userByMobile(r.str("mobile_number"));
        if (u == null) return Reply.fail("User not found.");
        if (Store.plainPassword(r.str("password")).isEmpty()) return Reply.fail("Enter a new password.");
        if (!r.str("otp").isEmpty() || !r.str("mobile_number").isEmpty()) {
            if (!Store.mobileKey(r.str("mobile_number")).equals(Store.mobileKey(u.str("mobile_no")))) {
                return Reply.fail("This is not your registered mobile number.");
            }
            if (!s.checkOtp(u.str("mobile_no"), r.str("otp"))) return Reply.fail("Invalid OTP.");
        } else if (!Store.plainPassword(r.str("old_password")).equals(Store.plainPassword(u.str("password")))) {
            return Reply.fail("The old password is wrong.");
        }
        u.put("password", r.str("password"));
        s.notify(u.integer("id"), 0, "Your password was changed.");
        return Reply.ok("Password changed.");
    }

    Object updateAddress(Request r) {
        Rec u = s.user(r.profileId());
        if (u == null) return Reply.fail("User not found.");
        Rec state = s.lookup("states", r.str("state_id"));
        Rec city = s.lookup("cities", r.str("city_id"));
        if (state == null) return Reply.fail("Select a state.");
        if (city == null || city.num("state_id") != state.num("id")) return Reply.fail("Select a city of " + state.str("name") + ".");
        if (r.str("address").trim().isEmpty()) return Reply.fail("Enter your address.");
        if (!r.str("pin_code").trim().matches("\\d{6}")) return Reply.fail("Enter a 6-digit pin code.");
        u.put("state_id", state.num("id"));
        u.put("city_id", city.num("id"));
        u.put("address", r.str("address").trim());
        u.put("pin_code", r.str("pin_code").trim());
        return Reply.ok("Address updated.");
    }

    Object updateProfile(Request r) {
        Rec u = s.user(r.profileId());
        if (u == null) return Reply.fail("User not found.");
        if (r.str("first_name").trim().isEmpty() || r.str("last_name").trim().isEmpty()) return Reply.fail("Enter your first and last name.");
        for (String f : List.of("first_name", "last_name", "contact_person_name", "contact_person_number", "company_name")) {
            u.put(f, r.str(f).trim());
        }
        return Reply.ok("Profile updated.");
    }

    Object updateProfilePic(Request r) throws Exception {
        Rec u = s.user(r.profileId());
        if (u == null) return Reply.fail("User not found.");
        String name = r.saveFile("profile_pic", uploads, "u" + u.str("id") + "_profile_pic");
        if (name.isEmpty()) return Reply.fail("Choose a picture first.");
        u.put("profile_pic", name);
        return Reply.ok("Profile picture updated.");
    }

    Object dealerDetails(Request r) {
        Rec u = s.user(r.profileId());
        if (u == null) return Reply.fail("User not found.");
        Rec v = s.userView(u);
        // No trade entity chosen yet: the app offers its trade picker only while this reads "None".
        if (v.str("trade").isEmpty()) v.put("trade", "None");
        return Reply.ok().with("details", List.of(Shape.DEALER_DETAIL.of(v)));
    }

    /** Profile type, approval (profile_status 1) and KYC state (kyc_bit_app: 0 none, 1 pending, 2 approved). */
    Object kycStatus(Request r) {
        Rec u = s.user(r.profileId());
        if (u == null) return Reply.fail("User not found.");
        return Reply.ok().with("profile_type", u.str("profile_type")).with("profile_status", u.integer("status"))
                .with("kyc_bit_app", u.integer("kyc"));
    }

    /** Stores the trade entity, its fields and documents; the KYC is then pending approval. */
    Object updateKyc(Request r) throws Exception {
        Rec u = s.user(r.profileId());
        if (u == null) return Reply.fail("User not found.");
        if (s.lookup("trade_entities", r.str("trade_entity")) == null) return Reply.fail("Select your trade type.");
        List<String> saved = new ArrayList<>();
        for (String d : DOCUMENTS) {
            String name = r.saveFile(d, uploads, "u" + u.str("id") + "_" + d);
            if (!name.isEmpty()) {
                u.put(d, name);
                saved.add(d);
            }
        }
        boolean anyDocument = false;
        for (String d : DOCUMENTS) if (!d.equals("profile_pic") && u.has(d)) anyDocument = true;
        if (!anyDocument) return Reply.fail("Attach your KYC documents.");
        u.put("trade_entity", r.str("trade_entity"));
        for (int i = 1; i <= 8; i++) u.put("field" + i, r.str("field" + i).trim());
        u.put("kyc", 1L);
        s.notify(u.integer("id"), 0, "Your KYC is submitted and pending approval.");
        Store.LOG.info("KYC of " + u.str("id") + " stored, new documents: " + saved);
        return Reply.ok("KYC submitted for approval.");
    }

    /** Saves what GetPreferred returns: states to buy in, brands, segments ("^"-separated ids) and a price range. */
    Object updatePreferred(Request r) {
        Rec u = s.user((int) r.num("id"));
        if (u == null) return Reply.fail("User not found.");
        for (String st : Store.idList(r.str("preferred_state"))) {
            if (s.lookup("states", st) == null) return Reply.fail("Unknown state " + st + ".");
        }
        for (String b : Store.idList(r.str("preferred_car_brand"))) {
            if (s.lookup("brands", b) == null) return Reply.fail("Unknown brand " + b + ".");
        }
        long from = r.num("price_range_from");
        long to = r.num("price_range_to");
        if (to > 0 && from > to) return Reply.fail("The lowest price is above the highest.");
        u.put("preferred_states_buy", r.str("preferred_state"));
        u.put("car_brands", r.str("preferred_car_brand"));
        u.put("preferred_car_segment", r.str("preferred_car_segment"));
        u.put("price_range_from", from);
        u.put("price_range_to", to);
        return Reply.ok("Preferences saved.");
    }

    Object getPreferred(Request r) {
        Rec u = s.user((int) r.num("id"));
        if (u == null) return Reply.fail("User not found.");
        return Reply.ok().with("detail", List.of(Shape.PREFERENCE.of(u)));
    }

    /** Balance and the user's transactions, newest first, count = page number. */
    Object wallet(Request r) {
        Rec u = s.user(r.profileId());
        if (u == null) return Reply.fail("User not found.");
        List<Rec> mine = new ArrayList<>();
        for (Rec t : s.transactions) {
            if (t.integer("profile_id") != u.integer("id")) continue;
            Rec car = s.car(t.integer("car_id"));
            mine.add(new Rec(t).with("registration_no", car == null ? "" : car.str("unique_id"))
                    .with("created_date_time", Store.stamp(t.num("created_at"))).with("update_date_time", Store.stamp(t.num("created_at"))));
        }
        Store.newestFirst(mine);
        return Reply.paged("transaction_list", Shape.TRANSACTION.list(Store.page(mine, r.num("count") * Store.PAGE)), mine.size())
                .with("admin_transaction_list", List.of()).with("balance", u.dbl("wallet"));
    }

    /** The payment page: the payment service is not rebuilt here, so every recharge stays unpaid. */
    Object recharge(Request r) {
        return new BackendServer.Html("<html><body><h3>Payment not completed</h3>"
                + "<p>The payment service is not available, so nothing was charged and the wallet is unchanged.</p></body></html>");
    }

    /** The user's notifications, newest first, count = page number. */
    Object notifications(Request r) {
        Rec u = s.user(r.profileId());
        if (u == null) return Reply.fail("User not found.");
        List<Rec> mine = new ArrayList<>();
        for (Rec n : s.notifications) {
            if (n.integer("profile_id") != u.integer("id")) continue;
            Rec car = s.car(n.integer("car_id"));
            mine.add(new Rec(n).with("car_name", car == null ? "" : car.str("title")).with("profile_name", s.fullName(u))
                    .with("created_date_time", Store.stamp(n.num("created_at"))).with("update_date_time", Store.stamp(n.num("created_at"))));
        }
        Store.newestFirst(mine);
        return Reply.paged("list", Shape.NOTIFICATION.list(Store.page(mine, r.num("count") * Store.PAGE)), mine.size());
    }

    Object contactUs(Request r) {
        if (r.str("name").trim().isEmpty()) return Reply.fail("Enter your name.");
        if (!r.str("email").trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Reply.fail("Enter a valid email.");
        if (r.str("message").trim().isEmpty()) return Reply.fail("Enter your message.");
        s.addRow(s.messages, "messages", Rec.of("name", r.str("name").trim(), "email", r.str("email").trim(),
                "mobile_no", r.str("mobile_no").trim(), "message", r.str("message").trim()));
        return Reply.ok("Thank you, we will get back to you soon.");
    }

    Object logout(Request r) {
        Rec u = s.user(r.profileId());
        if (u == null) return Reply.fail("User not found.");
        u.put("mobile_device_token", "");
        Store.LOG.info("logout: " + u.str("id"));
        return Reply.ok("Logged out.");
    }
}
