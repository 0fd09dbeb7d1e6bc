package server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The start and the home screen (api.SmartCityApi, fragment.index.WelcomeConfigLoader): city list,
 * home data, custom menus, ads, welcome screen, weather and the device token.
 * Tables: cities, home (one row per home section of a city), news, channels, user_menus, ads,
 * welcome_screens, weather, devices.
 */
class HomeEndpoints {
    static final String PORTAL = "www.cityportal.example";

    static void register(CityServer s) {
        s.on(PORTAL, "/api/get_city_list", HomeEndpoints::cityList);
        s.on(PORTAL, "/api/recommend/get_home_list", HomeEndpoints::homeList);
        s.on(PORTAL, "/api/channel/get_cust_list", HomeEndpoints::customMenus);
        s.on(PORTAL, "/api/upt_cust_menus", HomeEndpoints::updateCustomMenus);
        s.on(PORTAL, "/api/client_config/ads", HomeEndpoints::ads);
        s.on(PORTAL, "/api/send_device_token", HomeEndpoints::deviceToken);
        s.on("www.smartcity.example", "/api/client_config/welcome_screen", HomeEndpoints::welcomeScreen);
        s.on("203.0.113.10", "/Services/Weather.ashx", HomeEndpoints::weather);
    }

    /** The city named (with or without 市) or coded so, or null. */
    static JSONObject city(Store store, String name) throws JSONException {
        for (JSONObject city : store.rows("cities")) {
            String cityName = city.getString("city_name");
            if (name.equals(cityName) || name.equals(cityName + "市") || name.equals(city.optString("three_character_code"))) {
                return city;
            }
        }
        return null;
    }

    static String cityList(Request r) throws Exception {
        JSONArray data = new JSONArray();
        for (JSONObject city : r.store.rows("cities")) {
            // the app names a city in full ("咸宁市"), as it compares it in MainActivity and IndexFragment
            data.put(new JSONObject().put("cid", city.getInt("cid")).put("city_name", city.getString("city_name") + "市")
                    .put("three_character_code", city.getString("three_character_code")));
        }
        return CityServer.reply(1, data);
    }

    /**
     * The city's home sections keyed by section id, as SmartCityApi.getHomeData reads them. Section
     * "16" lists the city's newest news; "0" carries the city's Wi-Fi switch. Object-valued
     * target_options/options go out as URL-encoded JSON text, except in sections 18 and 25, which
     * the app reads unencoded.
     */
    static String homeList(Request r) throws Exception {
        JSONObject city = city(r.store, r.param("city_name"));
        if (city == null) {
            return CityServer.reply(0, "该城市暂未开通");
        }
        String name = city.getString("city_name");
        JSONObject data = new JSONObject();
        for (JSONObject row : r.store.where("home", "city", name)) {
            String id = row.getString("section");
            JSONObject section = new JSONObject(row.toString());
            section.remove("city");
            section.remove("section");
            JSONArray list = "16".equals(id) ? newsItems(r.store, name) : section.optJSONArray("list");
            if (list != null) {
                boolean raw = id.equals("18") || id.equals("25");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.getJSONObject(i);
                    for (String key : new String[] {"target_options", "options"}) {
                        Object options = item.opt(key);
                        if (options instanceof JSONObject) {
                            item.put(key, raw ? options.toString() : URLEncoder.encode(options.toString(), StandardCharsets.UTF_8));
                        }
                    }
                }
                section.put("list", list);
            }
            data.put(id, section);
        }
        data.put("0", new JSONObject().put("chinanet_wifi", new JSONObject().put("is_disabled", city.optInt("wifi_disabled"))));
        return CityServer.reply(1, data);
    }

    /** The city's five newest news as home items (created: Unix seconds, as bean.index.TimestampedItem reads it). */
    static JSONArray newsItems(Store store, String cityName) throws JSONException {
        List<JSONObject> news = new ArrayList<>(store.where("news", "city", cityName));
        news.sort(Comparator.comparingLong((JSONObject n) -> n.optLong("created")).reversed());
        JSONArray items = new JSONArray();
        for (JSONObject n : news.subList(0, Math.min(5, news.size()))) {
            JSONObject options = new JSONObject().put("created", n.optString("created"))
                    .put("chl_id", n.optString("channel_id", "0")).put("category_id", n.optString("category_id", "0"));
            items.put(new JSONObject().put("target_id", String.valueOf(n.getInt("id"))).put("target_title", n.getString("title"))
                    .put("target_summary", n.optString("summary")).put("target_image", n.optString("image"))
                    .put("target_url", n.optString("url")).put("target_options", options));
        }
        return items;
    }

    /**
     * The left menu's channels of the city in their order, or in the order the user saved with
     * upt_cust_menus when muser_id has saved one.
     */
    static String customMenus(Request r) throws Exception {
        JSONObject city = city(r.store, r.param("city_name"));
        if (city == null) {
            return CityServer.reply(0, new JSONArray());
        }
        List<JSONObject> channels = new ArrayList<>(r.store.where("channels", "city", city.getString("city_name")));
        channels.sort(Comparator.comparingInt((JSONObject c) -> c.optInt("order")));
        JSONObject saved = r.param("muser_id").isEmpty() ? null : r.store.first("user_menus", "muser_id", r.param("muser_id"));
        if (saved != null) {
            List<JSONObject> chosen = new ArrayList<>();
            for (String id : saved.getString("channel_ids").split("\\D+")) {
                for (JSONObject c : channels) {
                    if (String.valueOf(c.getInt("channel_id")).equals(id)) {
                        chosen.add(c);
                    }
                }
            }
            channels = chosen;
        }
        JSONArray data = new JSONArray();
        for (JSONObject c : channels) {
            JSONArray submenu = new JSONArray();
            JSONArray items = c.optJSONArray("submenu");
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                submenu.put(new JSONObject().put("title", URLEncoder.encode(item.getString("title"), StandardCharsets.UTF_8))
                        .put("type", String.valueOf(item.getInt("type"))).put("config", item.get("config").toString()));
            }
            data.put(new JSONObject().put("channel_id", String.valueOf(c.getInt("channel_id")))
                    .put("channel_name", URLEncoder.encode(c.getString("channel_name"), StandardCharsets.UTF_8))
                    .put("channel_icon", c.optString("channel_icon")).put("category_type", c.optInt("category_type", -1))
                    .put("options", c.opt("options") == null ? "{}" : c.get("options").toString())
                    .put("order", String.valueOf(data.length())).put("submenu", submenu));
        }
        return CityServer.reply(data.length() > 0 ? 1 : 0, data);
    }

    /** Saves a registered user's choice and order of channels (channel_ids, e.g. "3,1,2"). */
    static String updateCustomMenus(Request r) throws Exception {
        String userId = r.param("muser_id");
        if (r.store.first("users", "user_id", userId) == null) {
            return CityServer.reply(0, "用户不存在");
        }
        JSONObject saved = r.store.first("user_menus", "muser_id", userId);
        if (saved == null) {
            saved = r.store.insert("user_menus", new JSONObject().put("muser_id", userId));
        }
        saved.put("channel_ids", r.param("channel_ids"));
        return CityServer.reply(1, 1);
    }

    static String ads(Request r) throws Exception {
        JSONObject city = city(r.store, r.param("city_name"));
        if (city == null) {
            return CityServer.reply(0, new JSONArray());
        }
        JSONArray data = new JSONArray();
        for (JSONObject ad : r.store.where("ads", "city", city.getString("city_name"))) {
            data.put(new JSONObject().put("title", ad.getString("title")).put("preview", ad.optString("preview"))
                    .put("config", new JSONObject().put("url", ad.optString("url")).toString()));
        }
        return CityServer.reply(1, data);
    }

    /** The city's welcome-screen package (status 1 and its url), or status 0 when it has none. */
    static String welcomeScreen(Request r) throws Exception {
        JSONObject city = city(r.store, r.param("city_name"));
        JSONObject screen = city == null ? null : r.store.first("welcome_screens", "city", city.getString("city_name"));
        JSONObject data = screen == null ? new JSONObject().put("status", "0")
                : new JSONObject().put("status", "1").put("url", screen.getString("url"));
        return CityServer.reply(1, data);
    }

    /** Today's weather of the city: state 0 and the row as JSON text in data; state 1 for no data. */
    static String weather(Request r) throws Exception {
        JSONObject city = city(r.store, r.param("city"));
        JSONObject today = city == null ? null : r.store.first("weather", "city", city.getString("city_name"));
        if (today == null) {
            return new JSONObject().put("state", 1).put("data", "").toString();
        }
        JSONObject data = new JSONObject(today.toString());
        data.remove("city");
        return new JSONObject().put("state", 0).put("data", data.toString()).toString();
    }

    /** Keeps a push device token: data 1 when new, -1 when it was already known. */
    static String deviceToken(Request r) throws Exception {
        String token = r.param("token");
        if (token.isEmpty()) {
            return CityServer.reply(0, 0);
        }
        if (r.store.first("devices", "token", token) != null) {
            return CityServer.reply(1, -1);
        }
        // SmartCityApi encodes city_name before the signed call encodes it again
        r.store.insert("devices", new JSONObject().put("token", token)
                .put("city_name", Request.decode(r.param("city_name"))).put("platform", r.param("platform")));
        return CityServer.reply(1, 1);
    }
}
