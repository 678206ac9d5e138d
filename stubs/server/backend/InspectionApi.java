/*
 * Stand-in for the app's backend (the real REST server can't be had): car inspection - the
 * checklists of each section, saving a section's rows, basic information, ratings, photos, the
 * engine sound video, and GetInspectionDetails, which returns a car's inspection as the app's
 * inspection screens read it (rows as "select@!#detail@!#picture").
 */
package backend;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The inspection endpoints. */
final class InspectionApi {

    /** Each section: its name in the seed, checklist path, save path, key in GetInspectionDetails. */
    private static final String[][] SECTIONS = {
        {"document", "LoadDocumentXml", "InsertDocumentInspection", "document_list"},
        {"exterior_front", "LoadExteriorFrontXml", "UpdateInspectionExteriorFront", "car_exterior_front"},
        {"exterior_other", "LoadExteriorOtherXml", "UpdateInspectionExteriorOthers", "car_exterior_other"},
        {"tyres", "LoadTyresXml", "UpdateInspectionTyres", "car_tyres"},
        {"engine", "LoadEngineXml", "InsertEngineTransmissionInspection", "car_engine_detail"},
        {"interior", "LoadInteriorXml", "InsertCarInteriorInspection", "car_interior_detail"},
        {"ac", "LoadAcXml", "InsertACInspection", "car_air_condition"},
        {"ssb", "LoadSsbXml", "InsertSSBInspection", "car_brakes"},
    };
    private static final String[] RATINGS = {"exterior_tyres", "engine_transmission", "air_conditioning", "electricals_interiors",
            "Steering_suspension_brakes"};
    private static final String[] OTHER_FIELDS = {"other_exterior_accessories_detail", "other_tyres_detail", "other_engine_detail",
            "other_ac_detail", "other_interior_detail", "other_ssb_detail", "battery", "battery_year", "battery_make"};

    private final Store s;
    private final File uploads;

    InspectionApi(Store s, File uploads) {
        this.s = s;
        this.uploads = uploads;
    }

    void register(Map<String, BackendServer.Endpoint> routes) {
        for (String[] section : SECTIONS) {
            routes.put(section[1], r -> checklist(section[0]));
            routes.put(section[2], r -> saveSection(section[0], r));
        }
        routes.put("InsertBasicInformationInspection", this::saveBasic);
        routes.put("UpdateInspectionCarRating", this::saveRatings);
        routes.put("UpdateCarPics", this::savePictures);
        routes.put("UpdateInspectionOtherDetails", this::saveOther);
        routes.put("GetInspectionDetails", this::details);
        routes.put("OkshanLogs", this::details);
    }

    // ---------------------------------------------------------------- checklists

    /**
     * A section's checklist: per row an id, the item's name with its options (bit = option
     * number, label), and whether it takes a text and a picture ("true"/"false"; for documents
     * text says text or date and the date limits). Tyre rows have no options.
     */
    Object checklist(String section) {
        List<Map<String, Object>> rows = new ArrayList<>();
        int n = 1;
        for (Object o : (List<?>) s.checklists.get(section)) {
            Rec item = (Rec) o;
            Rec select = Rec.of("name", item.str("name"));
            if (!section.equals("tyres")) select.put("option", options(item.get("options")));
            Object text = section.equals("document") ? item.get("text") : Rec.text(item.get("text"));
            rows.add(Rec.of("id", Integer.toString(n++), "select", select, "text", text, "pic", Rec.text(item.get("pic"))));
        }
        return Reply.ok().with("detail", rows);
    }

    /** Options by the name of a shared set ("cond", "body" ...) or listed in place. */
    private List<Rec> options(Object spec) {
        Object labels = spec instanceof String ? s.optionSets.get((String) spec) : spec;
        List<Rec> out = new ArrayList<>();
        if (labels instanceof List) {
            int bit = 1;
            for (Object label : (List<?>) labels) out.add(Rec.of("bit", Integer.toString(bit++), "label", Rec.text(label)));
        }
        return out;
    }

    // ---------------------------------------------------------------- saving

    private Rec inspectionOf(Rec car) {
        return s.inspections.computeIfAbsent(car.integer("id"), k -> new Rec());
    }

    /**
     * Saves a section from the app's form: car_id, then detail_N = "select@#^detail" and
     * detail_N_pic (a file, or an empty part to keep the row's earlier picture). Documents
     * then wait for approval.
     */
    Object saveSection(String section, Request r) throws Exception {
        Rec c = s.car((int) r.num("car_id"));
        if (c == null) return Reply.fail("Car not found.");
        Rec inspection = inspectionOf(c);
        Rec old = inspection.get(section) instanceof Rec ? (Rec) inspection.get(section) : new Rec();
        Rec row = new Rec();
        for (int n = 1; r.parts.containsKey("detail_" + n) || r.json.has("detail_" + n); n++) {
            String[] sd = r.str("detail_" + n).split("@#\\^|@!#", -1);
            String select = sd[0].trim();
            String detail = sd.length > 1 ? sd[1] : "";
            if (!select.matches("(\\d+(,\\d+)*)?")) return Reply.fail("Row " + n + ": choose one of the listed options.");
            String pic = r.saveFile("detail_" + n + "_pic", uploads, "car" + c.str("id") + "_" + section + "_" + n);
            if (pic.isEmpty()) pic = pictureOf(old.str("detail_" + n));
            row.put("detail_" + n, select + "@!#" + detail + "@!#" + pic);
        }
        if (row.isEmpty()) return Reply.fail("Nothing to save: the form has no rows.");
        if (section.equals("document")) row.put("status", "Pending");
        inspection.put(section, row);
        c.put("inspected_at", Store.now());
        Store.LOG.info("inspection of car " + c.str("id") + ": " + section + " saved, " + row.size() + " fields");
        return Reply.ok("Inspection saved.");
    }

    private static String pictureOf(String value) {
        String[] parts = value.split("@!#", -1);
        return parts.length > 2 ? parts[2] : "";
    }

    /** Basic information; the pickers send comma-joined ids (fuel "1,7"), each must be known. */
    Object saveBasic(Request r) {
        Rec c = s.car((int) r.num("car_id"));
        if (c == null) return Reply.fail("Car not found.");
        String fuels = r.str("car_fuel_type_id");
        String bodies = r.str("body_type");
        String transmissions = r.str("transmissiontype");
        String categories = r.str("vehiclecategory");
        if (!known("fuel_types", fuels)) return Reply.fail("Unknown fuel type " + fuels + ".");
        if (!known("body_styles", bodies)) return Reply.fail("Unknown body type " + bodies + ".");
        if (!known("transmissions", transmissions)) return Reply.fail("Unknown transmission " + transmissions + ".");
        if (!known("vehicle_categories", categories)) return Reply.fail("Unknown vehicle category " + categories + ".");
        String km = any(r, "KM_driven", "kM_driven", "km_driven");
        if (!km.isEmpty() && !Rec.isNumber(km)) return Reply.fail("Enter the km driven as a number.");
        if (!r.str("mileage").isEmpty() && !Rec.isNumber(r.str("mileage"))) return Reply.fail("Enter the mileage as a number.");
        setIds(c, "fuel_type", fuels);
        setIds(c, "body_type", bodies);
        setIds(c, "transmission", transmissions);
        setIds(c, "vehicle_category", categories);
        if (!km.isEmpty()) c.put("km", Rec.toLong(km));
        if (!r.str("mileage").isEmpty()) c.put("mileage", r.num("mileage"));
        String keys = any(r, "Keys_Keyless", "keys_Keyless", "keys_keyless");
        if (!keys.isEmpty()) c.put("keys", keys);
        for (String f : List.of("vin", "registration_expiry_date", "seating", "logistics_charges", "parking_charges", "document_charges",
                "stock_charges", "vehicle_information", "engine_displacement", "max_torque", "boot_space", "fuel_tank_capacity")) {
            if (!r.str(f).isEmpty()) c.put(f, r.str(f).trim());
        }
        c.put("inspected_at", Store.now());
        return Reply.ok("Basic information saved.");
    }

    private boolean known(String table, String ids) {
        for (String id : ids.split(",")) if (!id.trim().isEmpty() && s.lookup(table, id.trim()) == null) return false;
        return true;
    }

    /** The car keeps the first id for lists and filters, and the whole choice for the inspection screen. */
    private static void setIds(Rec c, String field, String ids) {
        if (ids.trim().isEmpty()) return;
        c.put(field + "_ids", ids.trim());
        c.put(field + "_id", Rec.toLong(ids.split(",")[0]));
    }

    private static String any(Request r, String... names) {
        for (String n : names) if (!r.str(n).isEmpty()) return r.str(n).trim();
        return "";
    }

    /** Five ratings from 0 to 5. */
    Object saveRatings(Request r) {
        Rec c = s.car((int) r.num("car_id"));
        if (c == null) return Reply.fail("Car not found.");
        Rec row = Rec.of("h_id", c.num("id"), "car_detail_id", c.num("id"));
        for (String k : RATINGS) {
            String v = any(r, k, k.toLowerCase());
            if (!v.matches("[0-5](\\.0)?")) return Reply.fail("Rate " + k.replace('_', ' ').toLowerCase() + " from 0 to 5.");
            row.put(k, Rec.toLong(v));
        }
        inspectionOf(c).put("highlights", row);
        return Reply.ok("Ratings saved.");
    }

    /** Car photos pic1..pic7 (car_id); an empty part keeps the photo already there; four are needed. */
    Object savePictures(Request r) throws Exception {
        Rec c = s.car((int) r.num("car_id"));
        if (c == null) return Reply.fail("Car not found.");
        int count = 0;
        for (int i = 1; i <= 7; i++) if (r.hasFile("pic" + i) || c.has("pic_" + i)) count++;
        if (count < 4) return Reply.fail("Add at least four photos of the car.");
        for (int i = 1; i <= 7; i++) {
            String name = r.saveFile("pic" + i, uploads, "car" + c.str("id") + "_pic" + i);
            if (!name.isEmpty()) c.put("pic_" + i, name);
        }
        return Reply.ok("Photos saved.");
    }

    /** The engine sound video and other details. */
    Object saveOther(Request r) throws Exception {
        Rec c = s.car((int) r.num("car_id"));
        if (c == null) return Reply.fail("Car not found.");
        Rec inspection = inspectionOf(c);
        Rec other = inspection.get("other") instanceof Rec ? (Rec) inspection.get("other") : new Rec();
        boolean changed = false;
        String video = r.saveFile("engine_sound_video", uploads, "car" + c.str("id") + "_engine_sound");
        if (!video.isEmpty()) {
            other.put("engine_sound_video", video);
            changed = true;
        }
        for (String f : OTHER_FIELDS) {
            if (!r.str(f).isEmpty()) {
                other.put(f, r.str(f).trim());
                changed = true;
            }
        }
        if (!changed) return Reply.fail("Choose the engine sound video first.");
        inspection.put("other", other);
        return Reply.ok("Details saved.");
    }

    // ---------------------------------------------------------------- reading

    /**
     * A car's inspection: basic_list (the car with its seller), each section as a one-row array
     * (empty while not saved), ratings, other details and the car's highlights.
     */
    Object details(Request r) {
        Rec c = s.car((int) r.num("car_id"));
        if (c == null) return Reply.fail("Car not found.");
        int id = c.integer("id");
        Rec inspection = s.inspections.getOrDefault(id, new Rec());
        Rec seller = s.user(c.integer("seller_id"));
        Rec view = s.carView(c, 0);
        view.put("car_fuel_type_id", c.has("fuel_type_ids") ? c.str("fuel_type_ids") : c.str("fuel_type_id"));
        view.put("body_type", c.has("body_type_ids") ? c.str("body_type_ids") : c.str("body_type_id"));
        view.put("transmissiontype", c.has("transmission_ids") ? c.str("transmission_ids") : c.str("transmission_id"));
        view.put("vehicle_category", c.has("vehicle_category_ids") ? c.str("vehicle_category_ids") : c.str("vehicle_category_id"));
        Rec reply = Reply.ok();
        reply.put("basic_list", List.of(Shape.BASIC_LIST.of(view, seller == null ? null : s.userView(seller))));
        long stamp = c.has("inspected_at") ? c.num("inspected_at") : c.num("created_at");
        for (int i = 0; i < SECTIONS.length; i++) {
            Object row = inspection.get(SECTIONS[i][0]);
            List<Map<String, Object>> rows = new ArrayList<>();
            if (row instanceof Rec) {
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("id", id * 10 + i + 1);
                out.put("car_detail_id", id);
                out.putAll((Rec) row);
                out.put("created_date_time", Store.stamp(stamp));
                rows.add(out);
            }
            reply.put(SECTIONS[i][3], rows);
        }
        Object ratings = inspection.get("highlights");
        reply.put("car_highlights", ratings instanceof Rec ? List.of(Shape.CAR_HIGHLIGHT.of((Rec) ratings, Rec.of("h_id", id, "car_detail_id", id)))
                : List.of());
        Object other = inspection.get("other");
        reply.put("car_other_details", other instanceof Rec
                ? List.of(Shape.CAR_OTHER_DETAIL.of((Rec) other, Rec.of("id", id, "car_detail_id", id, "created_date_time", Store.stamp(stamp))))
                : List.of());
        List<Map<String, Object>> highlights = new ArrayList<>();
        for (String h : s.highlights(c)) highlights.add(Rec.of("name", h));
        reply.put("highlights", highlights);
        return reply;
    }
}
