package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The housing listing service (api.HouseApi): the house search with keyword, district, filters,
 * distance and paging, and one house's detail. Table: houses (hid, name, address, district,
 * status, buildtype, property, aveprice, price_unit, x = latitude, y = longitude, logo, saletele,
 * the detail's text fields and img: [{typeid, path, descrip}]).
 */
class HouseEndpoints {
    static final String HOST = "e.houseinfo.example";
    static final int PAGE_SIZE = 10;
    static final String[] STATUS = {"", "待售", "在售", "尾盘", "售完"};
    static final String[] BUILD_TYPE = {"", "低层", "多层", "小高层", "高层", "超高层"};
    static final String[] PROPERTY = {"", "别墅", "普通住宅", "", "建筑综合体", "酒店式公寓", "", "写字楼", "商铺", "商住楼"};
    /** Price bands of the aveprice filter (yuan per square metre): band n is [LOW[n], LOW[n + 1]). */
    static final int[] LOW = {0, 0, 4000, 6000, 8000, 10000, 12000, Integer.MAX_VALUE};

    static void register(CityServer s) {
        s.on(HOST, "/city/houselist_json.php", HouseEndpoints::houseList);
        s.on(HOST, "/city/house_json.php", HouseEndpoints::house);
    }

    /** Parameters the app leaves out when they are -1 count as "any". */
    static boolean matches(Request r, String param, JSONObject house, String field) {
        return r.param(param).isEmpty() || r.param(param).equals(house.optString(field));
    }

    /** Great-circle distance in km between two latitude/longitude points. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * One page of matching houses: {"PageNo", "MaxPage", "house": [...]}. With x, y and radius
     * (km) only houses within the radius count, nearest first, and "area" carries the distance;
     * otherwise "area" is "0" and order 1/2 sorts by price up/down. PageNo 0 is the first page.
     */
    static String houseList(Request r) throws Exception {
        String key = r.param("key");
        boolean near = !r.param("x").isEmpty();
        double x = near ? Double.parseDouble(r.param("x")) : 0, y = near ? Double.parseDouble(r.param("y")) : 0;
        double radius = near ? Double.parseDouble(r.param("radius")) : 0;
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject h : r.store.rows("houses")) {
            int price = h.optInt("aveprice");
            int band = r.param("aveprice").isEmpty() ? 0 : Integer.parseInt(r.param("aveprice"));
            if ((!key.isEmpty() && !h.optString("name").contains(key) && !h.optString("address").contains(key))
                    || !matches(r, "area", h, "district") || !matches(r, "buildtype", h, "buildtype")
                    || !matches(r, "status", h, "status") || !matches(r, "property", h, "property")
                    || (band > 0 && (price < LOW[band] || price >= LOW[band + 1]))) {
                continue;
            }
            JSONObject row = new JSONObject().put("hid", String.valueOf(h.getLong("hid"))).put("logo", h.optString("logo"))
                    .put("name", h.optString("name")).put("status", STATUS[h.optInt("status")])
                    .put("aveprice", String.valueOf(price)).put("price_unit", h.optInt("price_unit", 1))
                    .put("address", h.optString("address")).put("saletele", h.optString("saletele")).put("area", "0");
            if (h.has("x")) {
                row.put("x", h.get("x").toString()).put("y", h.get("y").toString());
            }
            if (near) {
                if (!h.has("x")) {
                    continue;
                }
                double d = distance(x, y, h.getDouble("x"), h.getDouble("y"));
                if (d > radius) {
                    continue;
                }
                row.put("area", String.format("%.1fkm", d)).put("km", d);
            }
            found.add(row);
        }
        if (near) {
            found.sort(Comparator.comparingDouble((JSONObject h) -> h.optDouble("km")));
        } else if ("1".equals(r.param("order")) || "2".equals(r.param("order"))) {
            Comparator<JSONObject> byPrice = Comparator.comparingInt((JSONObject h) -> h.optInt("aveprice"));
            found.sort("1".equals(r.param("order")) ? byPrice : byPrice.reversed());
        }
        int page = Math.max(1, Integer.parseInt(r.param("PageNo")));
        int maxPage = (found.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        JSONArray houses = new JSONArray();
        for (JSONObject h : found.subList(Math.min(found.size(), (page - 1) * PAGE_SIZE), Math.min(found.size(), page * PAGE_SIZE))) {
            h.remove("km");
            houses.put(h);
        }
        return new JSONObject().put("PageNo", page).put("MaxPage", maxPage).put("house", houses).toString();
    }

    /** One house's detail; a house that does not exist answers {} (no hid). */
    static String house(Request r) throws Exception {
        JSONObject h = r.store.first("houses", "hid", r.param("hid"));
        if (h == null) {
            return "{}";
        }
        JSONObject detail = new JSONObject().put("hid", String.valueOf(h.getLong("hid")))
                .put("status", STATUS[h.optInt("status")]).put("aveprice", String.valueOf(h.optInt("aveprice")))
                .put("price_unit", h.optInt("price_unit", 1)).put("buildtype", BUILD_TYPE[h.optInt("buildtype")])
                .put("property", PROPERTY[h.optInt("property")]);
        for (String field : new String[] {"name", "address", "opendate", "deliverdate", "home_count", "developer_name",
                "area", "sellinglicense", "cleaningfee", "buildingarea", "floorspace", "plotratio", "greenratio",
                "carport", "decoration", "traffic", "saletele", "introduction"}) {
            detail.put(field, h.optString(field));
        }
        if (h.has("x")) {
            detail.put("x", h.get("x").toString()).put("y", h.get("y").toString());
        }
        JSONArray images = h.optJSONArray("img");
        return detail.put("img", images == null ? new JSONArray() : images).toString();
    }
}
