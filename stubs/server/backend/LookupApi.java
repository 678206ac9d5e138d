/*
 * Stand-in for the app's backend (the real REST server can't be had): the lists the app's
 * pickers and filters load - states, cities, brands, models, variants, fuel types, body styles,
 * hub cities, registration states (RTO) - from the seed data.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The lookup endpoints. */
final class LookupApi {

    private final Store s;

    LookupApi(Store s) {
        this.s = s;
    }

    void register(Map<String, BackendServer.Endpoint> routes) {
        routes.put("GetState", r -> Reply.list(Shape.STATE.list(s.table("states"))));
        routes.put("Getstate", r -> Reply.ok(s.table("states").size() + " states"));
        routes.put("GetStateCityApp", this::cities);
        routes.put("GetAppBrand", r -> Reply.list(Shape.ID_NAME.list(s.table("brands"))));
        routes.put("GetAppBrandModel", r -> children("models", "brand_id", r.str("brand_id"), "brands"));
        routes.put("ListModelFromBrand", r -> children("models", "brand_id", r.str("brand_id"), "brands"));
        routes.put("GetAppModelVariant", r -> children("variants", "model_id", r.str("model_id"), "models"));
        routes.put("GetFuelType", this::fuelTypes);
        routes.put("GetBodyStyle", r -> Reply.list(Shape.BODY_STYLE.list(active(s.table("body_styles")))));
        routes.put("AdminListHubCity", r -> Reply.list(Shape.HUB_CITY.list(hubCities())));
        routes.put("AllStatesInFilter", r -> Reply.list(Shape.RTO.list(s.table("rtos"))));
        routes.put("GetBrandModel", this::brandModelsAsRto);
        routes.put("GetBrandModelForFilter", this::brandModels);
    }

    Object cities(Request r) {
        if (s.lookup("states", r.str("state_id")) == null) return Reply.fail("Select a state first.");
        return children("cities", "state_id", r.str("state_id"), "states");
    }

    /** Rows of a table that belong to one parent (models of a brand, cities of a state ...). */
    private Object children(String table, String parentField, String parentId, String parentTable) {
        if (s.lookup(parentTable, parentId) == null) return Reply.fail("Nothing found for " + parentId + ".");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Rec x : s.table(table)) {
            if (!x.str(parentField).equals(Rec.text(Rec.toLong(parentId)))) continue;
            Map<String, Object> row = Shape.ID_NAME.of(x);
            if (table.equals("models")) row.put("Brandid", x.integer("brand_id")); // CarModelData's plain field
            out.add(row);
        }
        return Reply.list(out);
    }

    /** list1: every fuel type; list2: the mixed fuels by id (7, 9, 10, 11, 12). */
    Object fuelTypes(Request r) {
        Rec list2 = new Rec();
        for (String id : List.of("7", "9", "10", "11", "12")) list2.put(id, s.lookupName("fuel_types", id));
        return Reply.list(Shape.ID_NAME.list(s.table("fuel_types"))).with("list1", Shape.ID_NAME.list(s.table("fuel_types")))
                .with("list2", list2);
    }

    private List<Rec> active(List<Rec> rows) {
        List<Rec> out = new ArrayList<>();
        for (Rec x : rows) out.add(new Rec(x).with("status", 1L).with("created_date_time", "").with("update_date_time", ""));
        return out;
    }

    private List<Rec> hubCities() {
        List<Rec> out = new ArrayList<>();
        for (Rec x : active(s.table("hub_cities"))) out.add(x.with("hub_city", 1L));
        return out;
    }

    /** Every brand with its models. */
    Object brandModels(Request r) {
        List<Rec> out = new ArrayList<>();
        for (Rec b : s.table("brands")) {
            List<Map<String, Object>> models = new ArrayList<>();
            for (Rec m : s.table("models")) {
                if (m.num("brand_id") != b.num("id")) continue;
                Map<String, Object> row = Shape.ID_NAME.of(m);
                row.put("Brandid", m.integer("brand_id"));
                models.add(row);
            }
            out.add(Rec.of("brand_id", b.num("id"), "brand_name", b.str("name"), "brand_model", models));
        }
        return Reply.list(out);
    }

    /** Models in the RTO row shape (id, state_abbr, name) that GetBrandModel's caller reads: brand in state_abbr. */
    Object brandModelsAsRto(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Rec m : s.table("models")) {
            out.add(Shape.RTO.of(Rec.of("id", m.num("id"), "state_abbr", s.lookupName("brands", m.get("brand_id")), "name", m.str("name"))));
        }
        return Reply.list(out);
    }
}
