package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sharing's neighbours: the app detail page (api.AppApi.getAppDetail), the open-platform token and
 * its check (api.UserApi.getToken / checkOpenAuthorization, for the session of a local login), the
 * web bridge's check, user info and revoke of that token (api.OpenAuthApi), the
 * right menu's free WiFi card per user, its sign-in report and the hotspots near a point (api.WifiApi), and the merchant
 * channels and the merchants near a point (api.CommunityApi), a weibo post's large picture (WeiboImageActivity).
 * Tables: apps, open_tokens (token, appkey, user_id, revoked), wifi_cards (channel "smartcity"), hotspots, merchant_channels, merchants,
 * weibo_images {"path", "width", "height", "color": "RRGGBB"} (served on IMAGES).
 */
class ShareEndpoints {
    static final String WIFI = "www.smartcity.example";
    static final String MERCHANTS = "merchants.example";
    static final String IMAGES = "img.weibo.example";

    static void register(CityServer s) {
        s.on(IndexEndpoints.APPS, "/api/get_app_detail", ShareEndpoints::appDetail);
        s.on(UserEndpoints.PORTAL, "/api/open_auth/get_token", ShareEndpoints::token);
        s.on(UserEndpoints.PORTAL, "/api/open_auth/authorization", ShareEndpoints::authorization);
        s.on(HomeEndpoints.PORTAL, "/api/open_auth/check_authorization", ShareEndpoints::authorization);
        s.on(HomeEndpoints.PORTAL, "/api/open_auth/get_user_info", ShareEndpoints::tokenUser);
        s.on(HomeEndpoints.PORTAL, "/api/open_auth/permission_revoke", ShareEndpoints::revoke);
        s.on(WIFI, "/api/chinanet_wifi/apply_wifi_card", ShareEndpoints::applyCard);
        s.on(WIFI, "/api/chinanet_wifi/get_hotspot", ShareEndpoints::hotspots);
        s.on(WIFI, "/api/chinanet_wifi/report_wifi_login", ShareEndpoints::reportLogin);
        s.on(MERCHANTS, "/api/channel-list", ShareEndpoints::channels);
        s.on(MERCHANTS, "/api/merchant-nearby", ShareEndpoints::merchantsNearby);
        s.onPrefix(IMAGES, "/", ShareEndpoints::image);
    }

    /** The app with its description, as getAppDetail reads it; retcode 0 for an unknown id. */
    static String appDetail(Request r) throws Exception {
        JSONObject a = r.store.first("apps", "id", r.param("app_id"));
        if (a == null) {
            return CityServer.reply(0, "应用不存在");
        }
        return CityServer.reply(1, IndexEndpoints.app(a).put("app_description", a.optString("description", a.optString("summary"))));
    }

    /** The user id of the local login's session cookie, or null. */
    static Object sessionUser(Request r) throws Exception {
        String session = r.cookie.replaceFirst(".*PHPSESSID=([^;]*).*", "$1");
        JSONObject row = r.store.first("sessions", "session", session);
        return row == null ? null : row.get("user_id");
    }

    /** A new token of the logged-in user for appkey (ret_code 1), ret_code 0 without a login. */
    static String token(Request r) throws Exception {
        Object user = sessionUser(r);
        if (user == null || r.param("appkey").isEmpty()) {
            return new JSONObject().put("ret_code", 0).toString();
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        r.store.insert("open_tokens", new JSONObject().put("token", token).put("appkey", r.param("appkey")).put("user_id", user));
        return new JSONObject().put("ret_code", 1).put("data", new JSONObject().put("token", token).put("expire_in", "7200")).toString();
    }

    /** The open_tokens row of token when it was issued for appkey and not revoked, or null. */
    static JSONObject openToken(Request r) throws Exception {
        JSONObject t = r.store.first("open_tokens", "token", r.param("token"));
        return t != null && t.getString("appkey").equals(r.param("appkey")) && !t.optBoolean("revoked") ? t : null;
    }

    /** ret_code 1 when the token was issued for appkey. */
    static String authorization(Request r) throws Exception {
        return new JSONObject().put("ret_code", openToken(r) != null ? 1 : 0).toString();
    }

    /** The token's user as OpenAuthApi.getUserInfo reads it (ret_code 1 and data), else ret_code 0. */
    static String tokenUser(Request r) throws Exception {
        JSONObject t = openToken(r);
        JSONObject u = t == null ? null : r.store.first("users", "user_id", t.get("user_id"));
        if (u == null) {
            return new JSONObject().put("ret_code", 0).toString();
        }
        return new JSONObject().put("ret_code", 1).put("data", new JSONObject().put("uid", String.valueOf(u.get("user_id")))
                .put("username", u.getString("user_name")).put("nick", u.optString("nick")).put("photo", u.optString("photo"))
                .put("mobile", u.optString("mobile"))).toString();
    }

    /** Revokes the token issued for appkey: ret_code 1, or 0 when there is none. */
    static String revoke(Request r) throws Exception {
        JSONObject t = openToken(r);
        if (t != null) {
            t.put("revoked", true);
        }
        return new JSONObject().put("ret_code", t != null ? 1 : 0).toString();
    }

    /** The user's card (status 1), a free card given to the user (status 1), or status 0 when none is left. */
    static String applyCard(Request r) throws Exception {
        JSONObject card = null;
        for (JSONObject c : r.store.where("wifi_cards", "channel", "smartcity")) {
            if (r.param("user_id").equals(c.optString("user_id"))) {
                card = c;
            }
        }
        for (JSONObject c : r.store.where("wifi_cards", "channel", "smartcity")) {
            if (card == null && !c.has("user_id")) {
                card = c.put("user_id", r.param("user_id"));
            }
        }
        JSONObject data = new JSONObject().put("status", card == null ? 0 : 1).put("statusMsg", card == null ? "本月的免费上网卡已被抢完" : "抢卡成功");
        JSONObject c = card == null ? new JSONObject() : card;
        data.put("card", new JSONObject().put("number", c.optString("number")).put("password", c.optString("password"))
                .put("duration", c.optString("duration")).put("used", c.optString("used")));
        data.put("message", new JSONArray().put(new JSONObject().put("msg", data.getString("statusMsg")))
                .put(new JSONObject().put("msg", card == null ? "下个月再来抢吧" : "恭喜您抢到" + c.getInt("duration") / 3600 + "小时天翼WiFi")));
        return CityServer.reply(1, data);
    }

    /**
     * A sign-in with the card of that number: status 1 with its duration and use when the card has no
     * owner or is the user's, -2 when it is another user's, -1 when no card has that number.
     */
    static String reportLogin(Request r) throws Exception {
        JSONObject card = r.store.first("wifi_cards", "number", r.param("card_number"));
        String owner = card == null ? "" : card.optString("user_id");
        int status = card == null ? -1 : owner.isEmpty() || owner.equals(r.param("user_id")) ? 1 : -2;
        JSONObject c = card == null ? new JSONObject().put("duration", 0).put("used", 0) : card;
        return CityServer.reply(1, new JSONObject().put("status", status)
                .put("card", new JSONObject().put("duration", c.get("duration").toString()).put("used", c.get("used").toString())));
    }

    /** Metres between two points (haversine). */
    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }

    /** The city's hotspots within radius metres of lat/lon, nearest first. */
    static String hotspots(Request r) throws Exception {
        JSONObject city = HomeEndpoints.city(r.store, r.param("city_name"));
        double lat = Double.parseDouble(r.param("lat")), lon = Double.parseDouble(r.param("lon"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject h : r.store.where("hotspots", "city", city == null ? "" : city.getString("city_name"))) {
            double m = metres(lat, lon, h.getDouble("lat"), h.getDouble("lon"));
            if (m <= Double.parseDouble(r.param("radius"))) {
                found.add(new JSONObject().put("name", h.getString("name")).put("address", h.optString("address"))
                        .put("lon", String.valueOf(h.getDouble("lon"))).put("lat", String.valueOf(h.getDouble("lat")))
                        .put("distance", new JSONObject().put("meters", String.valueOf(Math.round(m)))));
            }
        }
        found.sort(Comparator.comparingDouble((JSONObject h) -> Double.parseDouble(h.optJSONObject("distance").optString("meters"))));
        return CityServer.reply(1, new JSONArray(found));
    }

    static String channels(Request r) throws Exception {
        JSONArray lists = new JSONArray();
        for (JSONObject c : r.store.rows("merchant_channels")) {
            lists.put(new JSONObject().put("channel_id", c.getInt("channel_id")).put("title", c.getString("title")));
        }
        return CityServer.reply(1, new JSONObject().put("lists", lists));
    }

    /** The channel's merchants within range metres of latitude/longitude, nearest first, length a page. */
    static String merchantsNearby(Request r) throws Exception {
        double lat = Double.parseDouble(r.param("latitude")), lon = Double.parseDouble(r.param("longitude"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject m : r.store.where("merchants", "channel_id", r.param("channel_id"))) {
            double d = metres(lat, lon, m.getDouble("latitude"), m.getDouble("longitude"));
            if (d <= Double.parseDouble(r.param("range"))) {
                found.add(new JSONObject().put("id", m.getLong("id")).put("vendor_name", m.getString("vendor_name"))
                        .put("latitude", m.getDouble("latitude")).put("longitude", m.getDouble("longitude")).put("m", d));
            }
        }
        found.sort(Comparator.comparingDouble((JSONObject m) -> m.optDouble("m")));
        int length = Integer.parseInt(r.param("length")), from = (Math.max(Integer.parseInt(r.param("page")), 1) - 1) * length;
        JSONArray lists = new JSONArray();
        for (int i = from; i < found.size() && i < from + length; i++) {
            lists.put(found.get(i));
        }
        return CityServer.reply(1, new JSONObject().put("lists", lists));
    }

    /** The weibo_images row of the path as a PNG of its size, filled with its colour. */
    static String image(Request r) throws Exception {
        JSONObject row = r.store.first("weibo_images", "path", r.path);
        BufferedImage image = new BufferedImage(row.getInt("width"), row.getInt("height"), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Integer.parseInt(row.getString("color"), 16)));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        r.contentType = "image/png";
        r.bytes = out.toByteArray();
        return "";
    }
}
