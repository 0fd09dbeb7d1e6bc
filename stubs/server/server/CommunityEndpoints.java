package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The community zone (api.CommunityApi, third.community.task.ZoneListTask): the zone list with each
 * zone's columns, the zone contents service on 203.0.113.10 (a Base64 request body holding a
 * Map.toString of the parameters; a Base64 JSON answer), the zone carousel and the merchant service.
 * Tables: zones (groupId, groupName), zone_columns (groupId, columnId, columnName, columnParentId,
 * isDefault, type), zone_contents (groupId, columnId, contentId, contentTitle, contentDetail,
 * contentTitleImg, pubDate), zone_carousel (groupId, imageTitle, imageUrl, type, data), merchants
 * (id, vendor_name, zone_name, channel_id, latitude, longitude, shdh, shdz, shjs, zyyw, vendor_logo,
 * vendor_image), merchant_channels (channel_id, title).
 */
class CommunityEndpoints {
    static final String CMS = "/HBSyncInterface/iPTV/common!";
    static final String MERCHANTS = "merchants.example";

    static void register(CityServer s) {
        s.on("www.smartcity.example", "/api/community/get_zone_list", CommunityEndpoints::zones);
        s.on("www.smartcity.example", "/api/community/get_carousel", CommunityEndpoints::carousel);
        s.on("203.0.113.10:8080", CMS + "getContent.action", r -> cms(r, CommunityEndpoints::content));
        s.on("203.0.113.10:8080", CMS + "getContents.action", r -> cms(r, CommunityEndpoints::contents));
        s.on("203.0.113.10:8080", CMS + "getColumnInfo.action", r -> cms(r, CommunityEndpoints::columnInfo));
        s.on(MERCHANTS, "/api/merchant-recommend", CommunityEndpoints::recommend);
        s.on(MERCHANTS, "/api/merchant-detail", CommunityEndpoints::detail);
        s.on(MERCHANTS, "/api/merchant-nearby", CommunityEndpoints::nearby);
        s.on(MERCHANTS, "/api/merchant-search", CommunityEndpoints::search);
        s.on(MERCHANTS, "/api/channel-list", CommunityEndpoints::channels);
    }

    interface CmsCall {
        JSONObject answer(Store store, Map<String, String> params) throws JSONException;
    }

    /** Decodes the request map ({key='value', key=1}) and encodes the answer as the app decodes it. */
    static String cms(Request r, CmsCall call) throws JSONException {
        String text = new String(Base64.getMimeDecoder().decode(r.body.trim()), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        Matcher m = Pattern.compile("(\\w+)='?([^',}]*)'?").matcher(text);
        while (m.find()) {
            params.put(m.group(1), m.group(2));
        }
        r.contentType = "text/plain; charset=utf-8";
        return Base64.getEncoder().encodeToString(call.answer(r.store, params).toString().getBytes(StandardCharsets.UTF_8));
    }

    static String zones(Request r) throws JSONException {
        JSONArray data = new JSONArray();
        for (JSONObject zone : r.store.rows("zones")) {
            JSONArray columns = new JSONArray();
            for (JSONObject c : r.store.where("zone_columns", "groupId", zone.getString("groupId"))) {
                if (c.optString("columnParentId").isEmpty()) {
                    columns.put(c);
                }
            }
            data.put(new JSONObject().put("groupId", zone.getString("groupId")).put("groupName", zone.getString("groupName"))
                    .put("columns", columns));
        }
        return CityServer.reply(1, data);
    }

    /** The zone's contents in the column (or its sub-columns), newest first. */
    static List<JSONObject> items(Store store, String groupId, String columnId) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject c : store.where("zone_contents", "groupId", groupId)) {
            JSONObject column = column(store, groupId, c.getString("columnId"));
            if (c.getString("columnId").equals(columnId) || column != null && columnId.equals(column.optString("columnParentId"))) {
                items.add(c);
            }
        }
        items.sort(Comparator.comparing((JSONObject c) -> c.optString("pubDate")).reversed());
        return items;
    }

    static JSONObject column(Store store, String groupId, String columnId) throws JSONException {
        for (JSONObject c : store.where("zone_columns", "groupId", groupId)) {
            if (c.getString("columnId").equals(columnId)) {
                return c;
            }
        }
        return null;
    }

    /** One page of a column: {"Status": "200", "contentInfoList": {"result": [...]}}. */
    static JSONObject content(Store store, Map<String, String> p) throws JSONException {
        List<JSONObject> items = items(store, p.get("groupId"), p.get("columnId"));
        int size = Integer.parseInt(p.get("pageSize"));
        int from = (Integer.parseInt(p.get("pageNo")) - 1) * size;
        JSONArray result = new JSONArray(items.subList(Math.min(from, items.size()), Math.min(from + size, items.size())));
        return new JSONObject().put("Status", "200").put("contentInfoList", new JSONObject().put("result", result));
    }

    /** The newest items of each listed column, as the community home shows them. */
    static JSONObject contents(Store store, Map<String, String> p) throws JSONException {
        JSONArray list = new JSONArray();
        for (String id : p.get("columnIds").split(",")) {
            JSONObject column = column(store, p.get("groupId"), id);
            if (column == null) {
                continue;
            }
            List<JSONObject> items = items(store, p.get("groupId"), id);
            int size = Integer.parseInt(p.get("pageSize"));
            list.put(new JSONObject().put("columnId", id).put("columnName", column.getString("columnName"))
                    .put("columnParentId", column.optString("columnParentId"))
                    .put("columnContent", new JSONArray(items.subList(0, Math.min(size, items.size())))));
        }
        return new JSONObject().put("Status", "200").put("contentInfoList", list);
    }

    /** The sub-columns of columnParentId in the zone. */
    static JSONObject columnInfo(Store store, Map<String, String> p) throws JSONException {
        String parent = p.getOrDefault("columnParentId", "");
        JSONArray children = new JSONArray();
        for (JSONObject c : store.where("zone_columns", "groupId", p.get("groupId"))) {
            if (parent.equals(c.optString("columnParentId"))) {
                children.put(new JSONObject().put("columnId", c.getString("columnId")).put("columnName", c.getString("columnName"))
                        .put("columnParentId", parent));
            }
        }
        JSONArray list = new JSONArray().put(new JSONObject().put("columnId", parent).put("children", children));
        return new JSONObject().put("Status", "200").put("columnInfoList", list);
    }

    static String carousel(Request r) throws JSONException {
        return new JSONArray(r.store.where("zone_carousel", "groupId", r.param("groupId"))).toString();
    }

    static String lists(List<JSONObject> rows) throws JSONException {
        return CityServer.reply(1, new JSONObject().put("lists", new JSONArray(rows)));
    }

    static String recommend(Request r) throws JSONException {
        return lists(r.store.where("merchants", "zone_name", r.param("zone_name")));
    }

    static String detail(Request r) throws JSONException {
        JSONObject m = r.store.first("merchants", "id", r.param("merchant_id"));
        if (m == null) {
            return CityServer.reply(0, "商户不存在");
        }
        JSONObject data = new JSONObject(m.toString());
        data.put("dpjwd", m.optString("latitude") + "," + m.optString("longitude")).put("shjc", m.getString("vendor_name"))
                .put("created_at", m.optString("created_at", ""));
        for (String key : new String[] {"shdh", "shdz", "shjs", "zyyw", "vendor_logo", "vendor_image"}) {
            data.put(key, m.optString(key));
        }
        return CityServer.reply(1, data);
    }

    /** Ten merchants of the channel a page. */
    static String nearby(Request r) throws JSONException {
        List<JSONObject> rows = r.store.where("merchants", "channel_id", r.param("channel_id"));
        int from = (Integer.parseInt(r.param("page")) - 1) * 10;
        return lists(rows.subList(Math.max(0, Math.min(from, rows.size())), Math.max(0, Math.min(from + 10, rows.size()))));
    }

    static String search(Request r) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject m : r.store.rows("merchants")) {
            if (m.getString("vendor_name").contains(r.param("keywords"))) {
                found.add(m);
            }
        }
        return lists(found);
    }

    static String channels(Request r) throws JSONException {
        return lists(r.store.rows("merchant_channels"));
    }
}
