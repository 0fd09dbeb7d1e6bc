package server;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * City events and traffic: the event list and detail (api.ActivityApi), the traffic notice, the
 * vehicle violation query and its pictures, the driving licence query (api.TrafficApi) and the road
 * camera list (api.DeviceListApi).
 * Tables: activities, traffic_notices, vehicles, violations, drivers, device_users, cameras.
 */
class TrafficEndpoints {
    static final String EVENTS = "www.smartcity-portal.example";
    static final String TRAFFIC = "www.city-portal.example";

    static void register(CityServer s) {
        s.on(EVENTS, "/open/client_activity_list", TrafficEndpoints::activityList);
        s.on(EVENTS, "/open/activity_detail", TrafficEndpoints::activityDetail);
        s.on(TRAFFIC, "/api/get_traffic_notice", TrafficEndpoints::trafficNotice);
        s.on(TRAFFIC, "/api/query/vehicle_violation", TrafficEndpoints::violations);
        s.on(TRAFFIC, "/api/query/vehicle_violation_picture", TrafficEndpoints::violationPicture);
        s.on(TRAFFIC, "/api/query/driver", TrafficEndpoints::driver);
        s.on("203.0.113.10:9901", "/UserLoginReq", TrafficEndpoints::deviceLogin);
        s.on("203.0.113.10:9901", "/DeviceListReq", TrafficEndpoints::deviceList);
    }

    /** Whether a row's city is the named one (with or without 市). */
    static boolean inCity(JSONObject row, String name) {
        String city = row.optString("city");
        return name.equals(city) || name.equals(city + "市") || city.equals(name + "市");
    }

    /** An event as ActivityApi reads it (ids and the list's activity_type as text). */
    static JSONObject event(JSONObject row) throws Exception {
        JSONObject e = new JSONObject(row.toString());
        e.remove("city");
        e.put("id", String.valueOf(row.getInt("id")));
        return e;
    }

    /**
     * The city's events, newest (highest id) first, length at a time: type 0 gives those older than
     * lastid (all for lastid 0), type 1 those newer than lastid.
     */
    static String activityList(Request r) throws Exception {
        String city = r.param("cityname");
        int type = Integer.parseInt(r.param("type"));
        int lastId = Integer.parseInt(r.param("lastid"));
        int length = Integer.parseInt(r.param("length"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : r.store.rows("activities")) {
            int id = row.getInt("id");
            boolean wanted = type == 1 ? id > lastId : lastId == 0 || id < lastId;
            if (inCity(row, city) && wanted) {
                rows.add(row);
            }
        }
        rows.sort((a, b) -> b.optInt("id") - a.optInt("id"));
        JSONArray data = new JSONArray();
        for (JSONObject row : rows.subList(0, Math.min(length, rows.size()))) {
            data.put(event(row).put("activity_type", String.valueOf(row.getInt("activity_type"))));
        }
        return new JSONObject().put("retval", 1).put("data", data).toString();
    }

    static String activityDetail(Request r) throws Exception {
        JSONObject row = r.store.first("activities", "id", r.param("id"));
        if (row == null) {
            return new JSONObject().put("retval", 0).put("data", "活动不存在").toString();
        }
        return new JSONObject().put("retval", 1).put("data", event(row)).toString();
    }

    /** The notice text of the user's city, as plain text ("" when there is none). */
    static String trafficNotice(Request r) throws Exception {
        r.contentType = "text/plain; charset=utf-8";
        for (JSONObject row : r.store.rows("traffic_notices")) {
            if (inCity(row, r.param("city_name"))) {
                return row.getString("text");
            }
        }
        return "";
    }

    /**
     * The violations of the vehicle with this plate, plate type and owner's id card; retcode 0 when
     * no such vehicle is registered.
     */
    static String violations(Request r) throws Exception {
        JSONObject vehicle = null;
        for (JSONObject row : r.store.where("vehicles", "hphm", r.param("hphm"))) {
            if (row.getString("hpzl").equals(r.param("hpzl")) && row.getString("sfzmhm").equals(r.param("sfzmhm"))) {
                vehicle = row;
            }
        }
        if (vehicle == null) {
            return CityServer.reply(0, "车辆信息不符");
        }
        JSONArray list = new JSONArray();
        for (JSONObject row : r.store.where("violations", "hphm", r.param("hphm"))) {
            JSONObject v = new JSONObject(row.toString());
            v.remove("hphm");
            v.remove("picture");
            list.put(v);
        }
        return CityServer.reply(1, new JSONObject().put("vehicle_violation", list));
    }

    /** The picture of one violation (by its number XH), as Base64 text. */
    static String violationPicture(Request r) throws Exception {
        JSONObject row = r.store.first("violations", "XH", r.param("xh"));
        if (row == null || !row.has("picture")) {
            return CityServer.reply(0, "暂无照片");
        }
        return CityServer.reply(1, new JSONObject().put("vehicle_violation_picture", row.getString("picture")));
    }

    /** The licence with this id card and file number: an array of one, or empty when unknown. */
    static String driver(Request r) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject row : r.store.where("drivers", "sfzmhm", r.param("sfzmhm"))) {
            if (row.getString("dabh").equals(r.param("dabh"))) {
                JSONObject d = new JSONObject(row.toString());
                d.remove("sfzmhm");
                d.remove("dabh");
                list.put(d);
            }
        }
        return CityServer.reply(1, new JSONObject().put("driver", list));
    }

    /** The device service's login: Result 0 for a known user and password, 1 otherwise. */
    static String deviceLogin(Request r) throws Exception {
        r.contentType = "text/xml; charset=utf-8";
        JSONObject user = r.store.first("device_users", "user", r.param("User"));
        int result = user != null && user.getString("password").equals(r.param("Password")) ? 0 : 1;
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><response command=\"UserLoginReq\"><Result>" + result + "</Result></response>";
    }

    /** The cameras of one area (all without AreaID) as the device service's XML: one GU element per camera. */
    static String deviceList(Request r) throws Exception {
        r.contentType = "text/xml; charset=utf-8";
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><response command=\"DeviceListReq\"><Area AreaID=\"")
                .append(r.param("AreaID")).append("\">");
        String area = r.param("AreaID");
        for (JSONObject row : area.isEmpty() ? r.store.rows("cameras") : r.store.where("cameras", "area_id", area)) {
            xml.append("<GU><GUName>").append(row.getString("name")).append("</GUName><URL>").append(row.optString("url"))
                    .append("</URL><State>")
                    .append(row.optInt("state", 1)).append("</State></GU>");
        }
        return xml.append("</Area></response>").toString();
    }
}
