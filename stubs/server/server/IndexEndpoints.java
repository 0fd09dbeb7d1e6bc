package server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The home pages' tabs: the app store (api.AppApi: app lists by city, carousel, apk files and the
 * download report), the life tab (api.ApiClient: life channel and its convenience services), the
 * home tips ticker (api.HomeTipsApi) and the ITV movie lists (third.itv.task.MovieLoadTask).
 * Tables: apps, app_carousel, app_downloads, life_apps, services, road_status, notices, tips, movies.
 */
class IndexEndpoints {
    static final String APPS = "www.smartcity-service.example";
    static final String TIPS = "www.citytips.example";

    static void register(CityServer s) {
        s.on(APPS, "/api/app/get_list", IndexEndpoints::appList);
        s.on(APPS, "/api/get_app_list", IndexEndpoints::appList);
        s.on(APPS, "/app/report/download_app_for_dianzhi", IndexEndpoints::downloadReport);
        // each seeded apk is served at the path its app names
        try {
            for (JSONObject app : s.store.rows("apps")) {
                java.net.URI apk = java.net.URI.create(app.optString("apk", "http://" + APPS + "/none"));
                s.on(apk.getHost(), apk.getPath(), r -> apkFile(r, app));
            }
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        s.on(HomeEndpoints.PORTAL, "/api/channel/get_life_detail", IndexEndpoints::lifeDetail);
        s.on(HomeEndpoints.PORTAL, "/api/convenience_services", IndexEndpoints::services);
        s.on(TIPS, "/api/home_tips/get_info", IndexEndpoints::tipsInfo);
        s.on(TIPS, "/api/home_tips/road_list", r -> tipsList(r, "road_status"));
        s.on(TIPS, "/api/home_tips/tip_list", r -> tipsList(r, "tips"));
        s.on(TIPS, "/api/home_tips/notice", IndexEndpoints::notice);
        s.on("itv.smartcity.example", "/movie/list", IndexEndpoints::movies);
    }

    static String enc(Object o) {
        return URLEncoder.encode(o.toString(), StandardCharsets.UTF_8);
    }

    /** One app as AppApi parses it: app_data carries URL-encoded html5 and android JSON. */
    static JSONObject app(JSONObject a) throws Exception {
        JSONObject html5 = new JSONObject().put("app_source", a.optString("web")).put("app_preview", a.optString("icon"));
        JSONObject android = new JSONObject().put("app_source", a.optString("apk")).put("app_pack", a.optString("package"))
                .put("app_boot", a.optString("boot", "0")).put("app_version", a.optString("version"))
                .put("app_price", a.optString("price", "免费安装")).put("app_size", a.optString("size"))
                .put("app_preview", a.optString("icon"));
        JSONObject data = new JSONObject().put("html5", enc(html5)).put("android", enc(android));
        return new JSONObject().put("id", String.valueOf(a.getInt("id"))).put("order", String.valueOf(a.optInt("order")))
                .put("app_name", a.getString("name")).put("app_icon", a.optString("icon"))
                .put("app_summary", a.optString("summary")).put("app_data", enc(data));
    }

    /**
     * The city's apps after last_id, ten a page. For 武汉市's store page (get_list with app_type 0)
     * they are grouped by category; otherwise a flat list. app_type 1 lists the Tianyi apps. Type 0
     * also carries the city's carousel.
     */
    static String appList(Request r) throws Exception {
        JSONObject city = HomeEndpoints.city(r.store, r.param("city_name"));
        if (city == null) {
            return CityServer.reply(0, "该城市暂未开通");
        }
        int type = Integer.parseInt(r.param("app_type").isEmpty() ? "0" : r.param("app_type"));
        int lastId = Integer.parseInt(r.param("last_id").isEmpty() ? "-1" : r.param("last_id"));
        List<JSONObject> apps = new ArrayList<>();
        for (JSONObject a : r.store.where("apps", "city", city.getString("city_name"))) {
            if (a.optInt("type") == type && a.getInt("id") > lastId) {
                apps.add(a);
            }
        }
        apps.sort(Comparator.comparingInt((JSONObject a) -> a.optInt("id")));
        JSONObject data = new JSONObject();
        JSONArray list = new JSONArray();
        if (r.path.equals("/api/app/get_list") && type == 0) {
            List<String> categories = new ArrayList<>();
            for (JSONObject a : apps) {
                if (!categories.contains(a.optString("category"))) {
                    categories.add(a.optString("category"));
                }
            }
            for (String c : categories) {
                JSONArray inCategory = new JSONArray();
                for (JSONObject a : apps) {
                    if (c.equals(a.optString("category"))) {
                        inCategory.put(app(a));
                    }
                }
                list.put(new JSONObject().put("category", new JSONObject().put("app_cat_name", c)).put("apps", inCategory));
            }
        } else {
            for (JSONObject a : apps.subList(0, Math.min(10, apps.size()))) {
                list.put(app(a));
            }
        }
        data.put("app_list", list);
        if (type == 0) {
            JSONArray carousel = new JSONArray();
            for (JSONObject c : r.store.where("app_carousel", "city", city.getString("city_name"))) {
                carousel.put(new JSONObject().put("app_id", String.valueOf(c.getInt("app_id"))).put("title", c.getString("title"))
                        .put("image_url", c.optString("image_url")));
            }
            data.put("app_carousel", carousel);
        }
        return CityServer.reply(1, data);
    }

    /** The apk's bytes (its seeded size in KB of filler), so that a download has a length to report. */
    static String apkFile(Request r, JSONObject app) {
        r.contentType = "application/vnd.android.package-archive";
        return "PK".repeat(512 * Math.max(1, app.optInt("apk_kb", 64)));
    }

    /** Counts a finished download of app_id by device_id. */
    static String downloadReport(Request r) throws Exception {
        r.store.insert("app_downloads", new JSONObject().put("app_id", r.param("app_id")).put("device_id", r.param("device_id")));
        return CityServer.reply(1, 1);
    }

    /**
     * The life tab of the city: config_type 1 with its apps (app_type is how the app opens,
     * app_source what it opens, app_detail an app's package and activity), or config_type 3 when the city has none.
     */
    static String lifeDetail(Request r) throws Exception {
        JSONObject city = HomeEndpoints.city(r.store, r.param("city_name"));
        List<JSONObject> rows = city == null ? new ArrayList<>() : r.store.where("life_apps", "city", city.getString("city_name"));
        if (rows.isEmpty()) {
            return CityServer.reply(1, new JSONObject().put("config_type", 3).put("config", "{}"));
        }
        JSONArray apps = new JSONArray();
        for (JSONObject a : rows) {
            JSONObject app = new JSONObject().put("id", String.valueOf(a.getInt("id"))).put("app_name", a.getString("name"))
                    .put("app_icon", a.optString("icon")).put("app_source", a.getString("source"))
                    .put("app_type", String.valueOf(a.getInt("app_type")));
            // an app entry (package, boot: the activity it opens) carries its launch data as the store's apps do
            if (a.has("package")) {
                app.put("app_detail", new JSONObject().put("id", String.valueOf(a.getInt("id"))).put("app_data", app(a).getString("app_data")));
            }
            apps.put(app);
        }
        return CityServer.reply(1, new JSONObject().put("config_type", 1).put("config", new JSONObject().put("app", apps).toString()));
    }

    /** The city's convenience services (the sub-items of a life category). */
    static String services(Request r) throws Exception {
        JSONArray data = new JSONArray();
        for (JSONObject s : r.store.where("services", "city", HomeEndpoints.city(r.store, r.param("city_name")).getString("city_name"))) {
            data.put(new JSONObject().put("id", s.getInt("id")).put("title", s.getString("title")).put("icon", s.optString("icon"))
                    .put("api", s.optString("api")).put("type", s.optInt("type")).put("source", s.optString("source")));
        }
        return CityServer.reply(1, data);
    }

    /** Where the ticker's lists are: 2 road status, 4 the notice, 8 the tips. */
    static String tipsInfo(Request r) throws Exception {
        JSONArray apis = new JSONArray();
        String base = "http://" + TIPS + "/api/home_tips/";
        apis.put(new JSONObject().put("type", "2").put("api", base + "road_list"));
        apis.put(new JSONObject().put("type", "4").put("api", base + "notice"));
        apis.put(new JSONObject().put("type", "8").put("api", base + "tip_list"));
        return new JSONObject().put("returnCode", "1").put("returnData", new JSONObject().put("apis", apis)).toString();
    }

    static String tipsList(Request r, String table) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject row : r.store.rows(table)) {
            list.put(row);
        }
        // the road list arrives as JSON text (RoadStatusParser reads it with getString)
        Object value = table.equals("road_status") ? list.toString() : list;
        return new JSONObject().put("returnCode", "1").put("returnData", new JSONObject().put("list", value)).toString();
    }

    static String notice(Request r) throws Exception {
        List<JSONObject> notices = r.store.rows("notices");
        if (notices.isEmpty()) {
            return new JSONObject().put("returnCode", "0").toString();
        }
        JSONObject n = notices.get(notices.size() - 1);
        return new JSONObject().put("returnCode", "1").put("returnData", new JSONObject().put("notice", n.getString("notice"))
                .put("redirect", n.optString("redirect"))).toString();
    }

    /** Movies of a category (cid), one movie (id), a title search (keyword) or the topic (topic=1). */
    static String movies(Request r) throws Exception {
        JSONArray data = new JSONArray();
        for (JSONObject m : r.store.rows("movies")) {
            boolean match = !r.param("id").isEmpty() ? r.param("id").equals(String.valueOf(m.getInt("id")))
                    : !r.param("keyword").isEmpty() ? m.getString("name").contains(r.param("keyword"))
                    : !r.param("topic").isEmpty() ? m.optInt("topic") == 1
                    : r.param("cid").equals(String.valueOf(m.optInt("cid")));
            if (match) {
                data.put(m);
            }
        }
        return CityServer.reply(1, data);
    }
}
