package server;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Vehicle annual-inspection booking (third.carinspection): the SOAP service CarInspectionService (one
 * endpoint under several hosts; ops c_*, u_*, d_*), the car service's plain calls (ws/*.aspx) and the
 * violation query. Tables: car_stations (id, name, address, latitude, longitude, description, opentime,
 * hotLine, star, flow, flowState, fee, quota: bookings a day), car_slots (station, date yyyy-MM-dd, quota:
 * that day's bookings, 0 closed), car_users (id, phone), car_cars (id, user, carnum, carOwnerName, firstRegisterTime,
 * mailAddress, phoneNum), car_orders (id, user, station, carNum, carid, owner, idCard, phone,
 * expireDate, reservationDate, type, selfResult, selfPassed, chargeStatus: 0 unpaid 1 paid, totalFee,
 * driverType, driverID, appointmentAddress, appointmentTime), car_drivers (id, name, location "lon,lat",
 * trace "lon,lat;lon,lat"), car_driver_requests (what hostOrder.aspx received).
 */
class CarInspectionEndpoints {
    static final String NS = "http://ws.service.inspection.com/";
    static final String CAR = "carservice.example";

    static void register(CityServer s) {
        for (String host : new String[] {"inspection-host.example:8080", "inspection-service.example:8080", "inspection.example:8080",
                "service.example:8080", "carservice.example:8080", "vehicle-service.example:8080"}) {
            s.on(host, "/CarInspectionService/entry", CarInspectionEndpoints::soap);
        }
        s.on(CAR, "/ws/getUserid.aspx", CarInspectionEndpoints::userId);
        s.on(CAR, "/ws/hostOrder.aspx", CarInspectionEndpoints::hostOrder);
        s.on("vehicle-service.example", "/ws/getDriverType.aspx", CarInspectionEndpoints::driverType);
        s.on("traffic-query.example", "/api/query/vehicle_violation", TrafficEndpoints::violations);
    }

    /** The car service's user id for a phone number; a number it has not seen becomes a new user. */
    static String userId(Request r) throws Exception {
        r.contentType = "text/plain; charset=utf-8";
        String phone = r.param("phone");
        JSONObject user = r.store.first("car_users", "phone", phone);
        if (user == null && !phone.isEmpty()) {
            user = r.store.insert("car_users", new JSONObject().put("id", r.store.nextId("car_users", "id")).put("phone", phone));
        }
        return user == null ? "0" : String.valueOf(user.getInt("id"));
    }

    /** 1 when a driver has been asked for the order, else 0. */
    static String driverType(Request r) throws Exception {
        r.contentType = "text/plain; charset=utf-8";
        JSONObject order = r.store.first("car_orders", "id", r.param("id"));
        return order != null && order.optBoolean("driverType") ? "1" : "0";
    }

    /** A driver application for an order: stored, and the order then has a driver (hand-over place and time). */
    static String hostOrder(Request r) throws Exception {
        r.contentType = "text/plain; charset=utf-8";
        JSONObject order = r.store.first("car_orders", "id", r.param("ordernum"));
        if (order == null) {
            return "0";
        }
        JSONObject request = new JSONObject();
        for (String key : new String[] {"ordernum", "names", "carnums", "phonenums", "addrs", "times", "order_cds", "Coordinate"}) {
            request.put(key, r.param(key));
        }
        r.store.insert("car_driver_requests", request);
        order.put("driverType", true).put("appointmentAddress", r.param("addrs")).put("appointmentTime", r.param("times"));
        return "1";
    }

    /** One SOAP call: the method element's name and its arguments arg0, arg1, ... */
    static String soap(Request r) throws Exception {
        r.contentType = "text/xml; charset=utf-8";
        Matcher method = Pattern.compile("<n0:(\\w+) ").matcher(r.body);
        method.find();
        String op = method.group(1);
        Map<String, String> args = new HashMap<>();
        Matcher arg = Pattern.compile("<(arg\\d+)>([^<]*)</\\1>").matcher(r.body);
        while (arg.find()) {
            args.put(arg.group(1), arg.group(2).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&"));
        }
        String a0 = args.getOrDefault("arg0", ""), a1 = args.getOrDefault("arg1", ""), a2 = args.getOrDefault("arg2", "");
        StringBuilder items = new StringBuilder();
        int code = 0;
        switch (op) {
        case "c_nearby_query":
            for (JSONObject st : r.store.rows("car_stations")) {
                items.append(element("item", st, "id", "name", "address", "latitude", "longitude", "description", "opentime", "hotLine", "star",
                        "flow", "flowState", "defaultPictureURL"));
            }
            break;
        case "c_check_date":
            code = free(r, a0, day(a1)) ? 0 : 1;
            break;
        case "u_add_order": {
            JSONObject user = r.store.first("car_users", "id", a0);
            JSONObject station = r.store.first("car_stations", "id", a1);
            if (user == null || station == null) {
                code = 1;
                break;
            }
            JSONObject car = null;
            for (JSONObject c : r.store.where("car_cars", "carnum", a2)) {
                car = c;
            }
            if (car == null) {
                car = r.store.insert("car_cars", new JSONObject().put("id", r.store.nextId("car_cars", "id")).put("user", user.getInt("id"))
                        .put("carnum", a2).put("carOwnerName", args.get("arg3")).put("phoneNum", args.get("arg5")));
            }
            JSONObject order = r.store.insert("car_orders", new JSONObject().put("id", r.store.nextId("car_orders", "id"))
                    .put("user", user.getInt("id")).put("station", station.getInt("id")).put("carNum", a2).put("carid", car.getInt("id"))
                    .put("owner", args.get("arg3")).put("idCard", args.get("arg4")).put("phone", args.get("arg5"))
                    .put("expireDate", args.get("arg6")).put("chargeStatus", 0).put("totalFee", station.optString("fee", "100"))
                    .put("driverType", false));
            items.append("<orderId>").append(order.getInt("id")).append("</orderId>");
            break;
        }
        case "u_upload_self_result": {
            JSONObject order = r.store.first("car_orders", "id", a0);
            code = order == null ? 1 : 0;
            if (order != null) {
                order.put("selfResult", a1).put("selfPassed", a2);
            }
            break;
        }
        case "u_set_order_reservation_date": {
            JSONObject order = r.store.first("car_orders", "id", a0);
            code = order != null && free(r, order.get("station").toString(), day(a1)) ? 0 : 1;
            if (code == 0) {
                order.put("reservationDate", day(a1)).put("type", a2);
            }
            break;
        }
        case "u_order_list": {
            List<JSONObject> orders = new ArrayList<>(r.store.where("car_orders", "user", a0));
            orders.sort((x, y) -> y.optInt("id") - x.optInt("id"));
            int size = a2.isEmpty() ? 10 : Integer.parseInt(a2);
            int from = (Math.max(1, a1.isEmpty() ? 1 : Integer.parseInt(a1)) - 1) * size;
            for (JSONObject o : orders.subList(Math.min(from, orders.size()), Math.min(from + size, orders.size()))) {
                JSONObject st = r.store.first("car_stations", "id", o.get("station"));
                JSONObject row = new JSONObject(o.toString()).put("centerName", st.getString("name"))
                        .put("centerAddress", st.getString("address")).put("centerLonlat", st.get("longitude") + "," + st.get("latitude"));
                items.append(element("item", row, "id", "centerName", "reservationDate", "chargeStatus", "driverType", "centerAddress", "carNum",
                        "carid", "centerLonlat", "totalFee"));
            }
            break;
        }
        case "u_query_arrange_status": {
            JSONObject order = r.store.first("car_orders", "id", a0);
            if (order == null) {
                code = 1;
                break;
            }
            JSONObject driver = r.store.first("car_drivers", "id", order.optString("driverID"));
            JSONObject arrange = new JSONObject(order.toString()).put("isArranged", driver != null);
            if (driver != null) {
                arrange.put("driverName", driver.getString("name"));
            }
            items.append(element("arrange", arrange, "isArranged", "appointmentAddress", "appointmentTime", "driverID", "driverName"));
            break;
        }
        case "u_order_pay": {
            JSONObject order = r.store.first("car_orders", "id", a0);
            code = order != null && order.get("user").toString().equals(a2) && order.getString("totalFee").equals(a1) ? 0 : 1;
            if (code == 0) {
                order.put("chargeStatus", 1);
            }
            break;
        }
        case "u_query_car_detail": {
            JSONObject car = r.store.first("car_cars", "id", a1);
            code = car == null ? 1 : 0;
            if (car != null) {
                items.append(element("car", car, "id", "carnum", "carOwnerName", "firstRegisterTime", "mailAddress", "phoneNum"));
            }
            break;
        }
        case "d_query_current_loc":
        case "d_query_trace": {
            JSONObject driver = r.store.first("car_drivers", "id", a0);
            code = driver == null ? 1 : 0;
            if (driver != null) {
                items.append("<result>").append(LibraryEndpoints.xml(driver.getString(op.equals("d_query_trace") ? "trace" : "location")))
                        .append("</result>");
            }
            break;
        }
        default:
            return LibraryEndpoints.envelope("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>no operation " + op
                    + "</faultstring></soap:Fault>");
        }
        String body = "<return><code>" + code + "</code><message>" + (code == 0 ? "成功" : "失败") + "</message>" + items + "</return>";
        return LibraryEndpoints.envelope("<ns2:" + op + "Response xmlns:ns2=\"" + NS + "\">" + body + "</ns2:" + op + "Response>");
    }

    /** The local day of an xsd:dateTime argument (MarshalDate sends UTC). */
    static String day(String dateTime) {
        return dateTime.isEmpty() ? "" : Instant.parse(dateTime).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }

    /** The station has bookings left on the day: its slot's quota for the day, else its daily quota (none when absent). */
    static boolean free(Request r, String station, String day) throws Exception {
        JSONObject st = r.store.first("car_stations", "id", station);
        int quota = st == null ? 0 : st.optInt("quota");
        for (JSONObject slot : r.store.where("car_slots", "station", station)) {
            quota = slot.getString("date").equals(day) ? slot.getInt("quota") : quota;
        }
        int taken = 0;
        for (JSONObject o : r.store.where("car_orders", "station", station)) {
            taken += day.equals(o.optString("reservationDate")) ? 1 : 0;
        }
        return taken < quota;
    }

    /** One element with a child element per present key. */
    static String element(String name, JSONObject row, String... keys) {
        StringBuilder xml = new StringBuilder("<" + name + ">");
        for (String key : keys) {
            if (row.has(key)) {
                xml.append('<').append(key).append('>').append(LibraryEndpoints.xml(row.opt(key).toString())).append("</").append(key).append('>');
            }
        }
        return xml.append("</").append(name).append('>').toString();
    }
}
