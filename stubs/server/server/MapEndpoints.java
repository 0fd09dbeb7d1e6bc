package server;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The map maker's place search as the PoiSearch stand-in asks it: the seeded places whose name holds
 * the keywords, in the city asked for when one is given, a page of offset at a time.
 * Table: pois (id, name, address, location "LON,LAT", city).
 */
class MapEndpoints {

    static void register(CityServer s) {
        s.on("restapi.amap.example", "/poi", MapEndpoints::poi);
    }

    static String poi(Request r) throws Exception {
        String keywords = r.param("keywords");
        String city = r.param("city");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : r.store.rows("pois")) {
            if (row.getString("name").contains(keywords) && (city.isEmpty() || TrafficEndpoints.inCity(row, city))) {
                found.add(row);
            }
        }
        int page = Integer.parseInt(r.param("page"));
        int offset = Integer.parseInt(r.param("offset"));
        JSONArray pois = new JSONArray();
        for (int i = page * offset; i < Math.min(found.size(), (page + 1) * offset); i++) {
            JSONObject poi = new JSONObject(found.get(i).toString());
            poi.remove("city");
            pois.put(poi);
        }
        return new JSONObject().put("status", "1").put("count", String.valueOf(found.size())).put("pois", pois).toString();
    }
}
