package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The campus guide map (college.guidemap.*) on www.campusmap.example: POI categories, the POIs of a
 * college by category, a keyword search and one POI's detail. Tables: college_poi_types (type_id, title,
 * icon), college_pois (up_id, univ_id, type, up_name, up_desc, up_lat, up_lon, up_photos).
 */
class CampusMapEndpoints {
    static final String HOST = "www.campusmap.example";

    static void register(CityServer s) {
        s.on(HOST, "/college/map/type", CampusMapEndpoints::types);
        s.on(HOST, "/college/map/all", CampusMapEndpoints::all);
        s.on(HOST, "/college/map/search", CampusMapEndpoints::search);
        s.on(HOST, "/college/map/detail", CampusMapEndpoints::detail);
    }

    static String types(Request r) throws Exception {
        JSONArray types = new JSONArray();
        for (JSONObject t : r.store.rows("college_poi_types")) {
            types.put(new JSONObject().put("type_id", t.getInt("type_id")).put("title", t.optString("title"))
                    .put("icon", t.optString("icon")));
        }
        return CityServer.reply(1, new JSONObject().put("types", types));
    }

    static JSONObject poi(Store store, JSONObject p) throws JSONException {
        JSONObject type = store.first("college_poi_types", "type_id", p.get("type"));
        return new JSONObject().put("up_id", p.getInt("up_id")).put("up_name", p.optString("up_name"))
                .put("up_desc", p.optString("up_desc")).put("up_lat", p.get("up_lat").toString())
                .put("up_lon", p.get("up_lon").toString()).put("up_category", type == null ? "" : type.optString("title"));
    }

    /** The POIs of one category in the college univ_id. */
    static String all(Request r) throws Exception {
        JSONArray pois = new JSONArray();
        for (JSONObject p : r.store.where("college_pois", "univ_id", r.param("univ_id"))) {
            if (p.get("type").toString().equals(r.param("type"))) {
                pois.put(poi(r.store, p));
            }
        }
        return CityServer.reply(1, new JSONObject().put("pois", pois));
    }

    /** The POIs of the college univ_id whose name or description holds the keywords. */
    static String search(Request r) throws Exception {
        JSONArray pois = new JSONArray();
        for (JSONObject p : r.store.where("college_pois", "univ_id", r.param("univ_id"))) {
            if (p.optString("up_name").contains(r.param("keywords")) || p.optString("up_desc").contains(r.param("keywords"))) {
                pois.put(poi(r.store, p));
            }
        }
        return CityServer.reply(1, new JSONObject().put("pois", pois));
    }

    static String detail(Request r) throws Exception {
        JSONObject p = r.store.first("college_pois", "up_id", r.param("up_id"));
        if (p == null) {
            return CollegeEndpoints.error("no such place");
        }
        return CityServer.reply(1, new JSONObject().put("detail", new JSONObject().put("up_name", p.optString("up_name"))
                .put("up_desc", p.optString("up_desc")).put("up_photos", p.optString("up_photos"))));
    }
}
