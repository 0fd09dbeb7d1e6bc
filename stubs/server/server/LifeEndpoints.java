package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Life services (api.ApiClient, utils.WeiboManager, api.WlanAuthApi): the phone book and its search,
 * promotions, invoice queries, the channels' free ChinaNet WiFi cards, the city weibo list, and a plain
 * stand-in for the ChinaNet captive portal (sign-in over plain HTTP: the probe of www.baidu.com answers
 * the portal address while nobody is signed in, the portal checks the card's user and password).
 * Tables: phone_categories, phone_numbers, promotions, invoices, wifi_channels (one row per channel,
 * its screen texts apply/unconnect/connected; "smartcity" is the right menu's), wifi_cards (a card without "device" is free),
 * wlan_sessions, weibos.
 * The phone group and the invoice query are at the addresses the menus give the app (extras "api" and
 * "source_url"): PORTAL + /api/get_phone_number_group and PORTAL + /api/query_invoice.
 */
class LifeEndpoints {
    static final String PORTAL = "www.cityportal.example";
    static final String WLAN = "wlan.ct10000.com";
    static final int PHONE_PAGE = 10;

    static void register(CityServer s) {
        s.on(PORTAL, "/api/get_phone_number_group", LifeEndpoints::phoneGroup);
        s.on(PORTAL, "/api/get_phone_number_list", LifeEndpoints::phoneNumbers);
        s.on(PORTAL, "/api/get_promotions", LifeEndpoints::promotions);
        s.on(PORTAL, "/api/query_invoice", LifeEndpoints::queryInvoice);
        s.on("www.weibo-portal.example", "/open/client_weibo_list", LifeEndpoints::weiboList);
        // the channel is the last part of the path
        try {
            for (JSONObject c : s.store.rows("wifi_channels")) {
                String channel = c.getString("channel");
                s.on(PORTAL, "/api/chinanet_wifi/channel_wifi_apply/" + channel, r -> applyCard(r, channel));
                s.on(PORTAL, "/api/chinanet_wifi/channel_wifi_reapply/" + channel, r -> reapplyCard(r, channel));
                s.on(PORTAL, "/api/chinanet_wifi/channel_wifi_report/" + channel, r -> reportUse(r, channel, r.param("card_id")));
                s.on(PORTAL, "/api/chinanet_wifi/channel_get_wifi_information/" + channel, r -> wifiTexts(r, c));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        // the right menu's WiFi (api.WifiApi): the card of any channel by its number, the texts of channel "smartcity"
        s.on(ShareEndpoints.WIFI, "/api/chinanet_wifi/report_wifi_used", r -> reportUse(r, null, r.param("card_number")));
        s.on(ShareEndpoints.WIFI, "/api/chinanet_wifi/get_wifi_information", LifeEndpoints::smartcityTexts);
        s.on("www.baidu.com", "/", LifeEndpoints::probe);
        s.on("www.baidu.com", "", LifeEndpoints::probe);
        s.on(WLAN, "/portal", LifeEndpoints::portal);
        s.on(WLAN, "/login", LifeEndpoints::wlanLogin);
        s.on(WLAN, "/logoff", LifeEndpoints::wlanLogoff);
    }

    /** One number as ApiClient/CategoryStore read it. */
    static JSONObject number(JSONObject n) throws JSONException {
        return new JSONObject().put("id", n.get("id").toString()).put("title", n.getString("title"))
                .put("phone_number", n.getString("phone_number")).put("address", n.optString("address"))
                .put("description", n.optString("description"));
    }

    /** Numbers matching, after last_id (ids ascending), one page. */
    static JSONArray numberPage(List<JSONObject> numbers, String lastId) throws JSONException {
        numbers.sort(Comparator.comparingInt((JSONObject n) -> n.optInt("id")));
        int after = lastId.isEmpty() ? 0 : Integer.parseInt(lastId);
        JSONArray page = new JSONArray();
        for (JSONObject n : numbers) {
            if (n.getInt("id") > after && page.length() < PHONE_PAGE) {
                page.put(number(n));
            }
        }
        return page;
    }

    /** The categories (each top one with its sub_cat) and the first page of all numbers. */
    static String phoneGroup(Request r) throws Exception {
        JSONArray categories = new JSONArray();
        for (JSONObject c : r.store.where("phone_categories", "parent_id", "0")) {
            JSONArray subs = new JSONArray();
            for (JSONObject sub : r.store.where("phone_categories", "parent_id", c.get("cid"))) {
                subs.put(category(sub));
            }
            categories.put(category(c).put("sub_cat", subs));
        }
        JSONArray list = numberPage(r.store.rows("phone_numbers"), "0");
        return CityServer.reply(1, new JSONObject().put("sub_cat", categories).put("list", list));
    }

    static JSONObject category(JSONObject c) throws JSONException {
        return new JSONObject().put("cid", c.get("cid").toString()).put("cat_name", c.getString("cat_name"))
                .put("parent_id", c.get("parent_id").toString());
    }

    /** cid: one category or several joined by "|"; "-1" searches title, number and address for keyword. */
    static String phoneNumbers(Request r) throws Exception {
        List<String> cids = Arrays.asList(r.param("cid").split("\\|"));
        String keyword = r.param("keyword");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject n : r.store.rows("phone_numbers")) {
            boolean match = cids.contains("-1")
                    ? !keyword.isEmpty() && (n.getString("title") + n.getString("phone_number") + n.optString("address")).contains(keyword)
                    : cids.contains(n.get("cid").toString());
            if (match) {
                found.add(n);
            }
        }
        return CityServer.reply(1, numberPage(found, r.param("last_id")));
    }

    static String promotions(Request r) throws Exception {
        JSONObject city = HomeEndpoints.city(r.store, r.param("city_name"));
        JSONArray data = new JSONArray();
        if (city != null) {
            for (JSONObject p : r.store.where("promotions", "city", city.getString("city_name"))) {
                data.put(new JSONObject().put("id", p.get("id").toString()).put("title", p.getString("title"))
                        .put("icon", p.optString("icon")).put("api", p.getString("api")));
            }
        }
        return CityServer.reply(1, data);
    }

    /**
     * type 1: invoice code (10 or 12 digits) and number (8 digits); type 2: query code (cxm). A
     * malformed query gets retcode 0; otherwise data is the result page (found or not found).
     */
    static String queryInvoice(Request r) throws Exception {
        JSONObject invoice;
        if ("1".equals(r.param("type"))) {
            if (!r.param("fpdm").matches("\\d{10}|\\d{12}") || !r.param("fphm").matches("\\d{8}")) {
                return CityServer.reply(0, "发票代码或号码格式不正确");
            }
            invoice = null;
            for (JSONObject i : r.store.where("invoices", "fpdm", r.param("fpdm"))) {
                if (i.getString("fphm").equals(r.param("fphm"))) {
                    invoice = i;
                }
            }
        } else {
            if (!r.param("cxm").matches("\\w{6,}")) {
                return CityServer.reply(0, "查询码格式不正确");
            }
            invoice = r.store.first("invoices", "cxm", r.param("cxm"));
        }
        if (invoice == null) {
            return CityServer.reply(1, "<p>未查到该发票，请核对后重试。</p>");
        }
        return CityServer.reply(1, "<p>发票代码：" + invoice.getString("fpdm") + "</p><p>发票号码：" + invoice.getString("fphm")
                + "</p><p>销售方：" + invoice.getString("seller") + "</p><p>金额：" + invoice.getString("amount")
                + "</p><p>开票日期：" + invoice.getString("date") + "</p><p>查询结果：真票</p>");
    }

    /** The card in ApiClient's reply format: status, statusMsg, card, and two messages (it shows the second). */
    static String card(int status, String statusMsg, JSONObject card, String message) throws JSONException {
        JSONObject c = new JSONObject().put("number", card == null ? "" : card.getString("number"))
                .put("password", card == null ? "" : card.getString("password"))
                .put("duration", card == null ? "0" : card.get("duration").toString())
                .put("used", card == null ? "0" : card.get("used").toString());
        JSONArray messages = new JSONArray().put(new JSONObject().put("msg", statusMsg)).put(new JSONObject().put("msg", message));
        return CityServer.reply(1, new JSONObject().put("status", status).put("statusMsg", statusMsg).put("card", c)
                .put("message", messages));
    }

    /** The device's card in the channel with time left, or null. */
    static JSONObject deviceCard(Request r, String channel) throws JSONException {
        for (JSONObject c : r.store.where("wifi_cards", "device", r.param("device_id"))) {
            if (c.getString("channel").equals(channel) && c.getInt("used") < c.getInt("duration")) {
                return c;
            }
        }
        return null;
    }

    /** A free card of the channel for the device; one card per device, whatever the channel. */
    static String applyCard(Request r, String channel) throws Exception {
        if (!r.store.where("wifi_cards", "device", r.param("device_id")).isEmpty()) {
            return card(2, "领取失败", null, "每台手机只能领取一张免费上网卡");
        }
        for (JSONObject c : r.store.where("wifi_cards", "channel", channel)) {
            if (!c.has("device")) {
                c.put("device", r.param("device_id"));
                return card(1, "抢卡成功", c, "恭喜您抢到" + c.getInt("duration") / 3600 + "小时天翼WiFi");
            }
        }
        return card(0, "领取失败", null, "本月的免费上网卡已被抢完");
    }

    /** The device's card of the channel again (status 1), or status 0 when it has none left. */
    static String reapplyCard(Request r, String channel) throws Exception {
        JSONObject c = deviceCard(r, channel);
        return c == null ? card(0, "暂无上网卡", null, "") : card(1, "获取成功", c, "");
    }

    /** Adds the reported seconds to the use of the card with that number (in the channel, if one is given). */
    static String reportUse(Request r, String channel, String number) throws Exception {
        for (JSONObject c : r.store.where("wifi_cards", "number", number)) {
            if (channel == null || c.getString("channel").equals(channel)) {
                c.put("used", String.valueOf(c.getInt("used") + Integer.parseInt(r.param("used"))));
                return CityServer.reply(1, 1);
            }
        }
        return CityServer.reply(0, 0);
    }

    static String wifiTexts(Request r, JSONObject channel) throws Exception {
        if (!channel.has("apply")) {
            return CityServer.reply(0, "");
        }
        JSONObject description = new JSONObject();
        for (String key : new String[] {"apply", "connected", "unconnect"}) {
            description.put(key, channel.getJSONObject(key));
        }
        return CityServer.reply(1, new JSONObject().put("status", 1).put("description", description));
    }

    /**
     * The texts as WifiApi reads them: apply's title and subtitle as the lines of apply.subtitle, the
     * content of apply, unconnect and connected as HTML; retcode 0 without a "smartcity" row.
     */
    static String smartcityTexts(Request r) throws Exception {
        JSONObject c = r.store.first("wifi_channels", "channel", "smartcity");
        if (c == null || !c.has("apply")) {
            return CityServer.reply(0, "");
        }
        JSONObject apply = c.getJSONObject("apply");
        JSONArray lines = new JSONArray();
        for (String key : new String[] {"title", "subtitle"}) {
            lines.put(new JSONObject().put("msg", apply.getString(key)).put("focus", "0"));
        }
        JSONObject description = new JSONObject().put("apply", new JSONObject().put("content", apply.getString("content")).put("subtitle", lines))
                .put("unconnect", c.getJSONObject("unconnect").getString("content")).put("connected", c.getJSONObject("connected").getString("content"));
        return CityServer.reply(1, new JSONObject().put("status", 1).put("description", description));
    }

    static boolean online(Request r) throws JSONException {
        return !r.store.where("wlan_sessions", "online", true).isEmpty();
    }

    /** The reachability probe: a page while signed in, else the portal's address (the captive redirect). */
    static String probe(Request r) throws Exception {
        r.contentType = "text/html; charset=utf-8";
        return online(r) ? "<html><title>百度一下</title></html>" : "http://" + WLAN + "/portal";
    }

    static String wispr(String body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><WISPAccessGatewayParam>" + body + "</WISPAccessGatewayParam>";
    }

    static String portal(Request r) throws Exception {
        r.contentType = "text/xml; charset=utf-8";
        return wispr("<Redirect><MessageType>100</MessageType><LoginURL>http://" + WLAN + "/login</LoginURL></Redirect>");
    }

    /** ResponseCode 50 and the logoff address for a card's user and password, else 100. */
    static String wlanLogin(Request r) throws Exception {
        r.contentType = "text/xml; charset=utf-8";
        JSONObject card = r.store.first("wifi_cards", "number", r.param("UserName"));
        if (card == null || !card.getString("password").equals(r.param("Password"))) {
            return wispr("<AuthenticationReply><MessageType>120</MessageType><ResponseCode>100</ResponseCode></AuthenticationReply>");
        }
        r.store.insert("wlan_sessions", new JSONObject().put("user", r.param("UserName")).put("online", true));
        return wispr("<AuthenticationReply><MessageType>120</MessageType><ResponseCode>50</ResponseCode><LogoffURL>http://"
                + WLAN + "/logoff</LogoffURL></AuthenticationReply>");
    }

    /** Ends the signed-in session: ResponseCode 150. */
    static String wlanLogoff(Request r) throws Exception {
        r.contentType = "text/xml; charset=utf-8";
        for (JSONObject session : r.store.where("wlan_sessions", "online", true)) {
            session.put("online", false);
        }
        return wispr("<LogoffReply><MessageType>130</MessageType><ResponseCode>150</ResponseCode></LogoffReply>");
    }

    /**
     * The posts of one platform and category (of the city, when cityname names one), newest first:
     * weibo_platform 1 pages by weibo id, 2 by timestamp; type 0 with lastid "0" is the first page, type 0
     * gives newer and type 1 older posts than lastid.
     */
    static String weiboList(Request r) throws Exception {
        int platform = Integer.parseInt(r.param("weibo_platform"));
        // the news and traffic weibo tabs send the session's token here: a city narrows the list only when it names one
        JSONObject city = HomeEndpoints.city(r.store, r.param("cityname"));
        long last = Long.parseLong(r.param("lastid"));
        boolean older = "1".equals(r.param("type"));
        String key = platform == 1 ? "id" : "timestamp";
        List<JSONObject> posts = new ArrayList<>();
        for (JSONObject w : r.store.where("weibos", "platform", platform)) {
            long k = w.getLong(key);
            if (w.get("category").toString().equals(r.param("category"))
                    && (city == null || TrafficEndpoints.inCity(w, city.getString("city_name")))
                    && (last == 0 || (older ? k < last : k > last))) {
                posts.add(w);
            }
        }
        posts.sort(Comparator.comparingLong((JSONObject w) -> w.optLong(key)).reversed());
        JSONArray data = new JSONArray();
        for (JSONObject w : posts.subList(0, Math.min(Integer.parseInt(r.param("length")), posts.size()))) {
            String repost = w.optString("repost_text");
            JSONObject item = new JSONObject().put("text", w.getString("text")).put("repost_text", repost)
                    .put("is_original", repost.isEmpty() ? "1" : "0").put("timestamp", w.get("timestamp").toString());
            if (platform == 1) {
                item.put("weibo_id", w.get("id").toString()).put("publisher_name", w.getString("nick"))
                        .put("profile_image_url", w.optString("avatar")).put("thumbnail_pic_url", "NULL")
                        .put("bmiddle_pic_url", "NULL").put("repost_thumbnail_pic_url", "NULL").put("repost_bmiddle_pic_url", "NULL");
            } else {
                item.put("tweibo_id", w.get("id").toString()).put("nickname", w.getString("nick"))
                        .put("publisher_picurl", w.optString("avatar")).put("picture_url", "NULL").put("repost_picture_url", "NULL");
            }
            data.put(item);
        }
        return new JSONObject().put("retval", 1).put("info", "Success").put("data", data).toString();
    }
}
