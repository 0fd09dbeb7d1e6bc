package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * News (api.NewsApi, api.CommentApi): a channel's categories, a category's articles, the article page,
 * article info and mood votes, topics, a category's departments and a department's sites (api.GovDataApi), and
 * the comments with replies, upvotes and favourites.
 * Tables: news_categories (cid, city, channel_id, cat_name, cat_source, cat_source_type), news
 * (id, category_id, title, summary, content, image, created, allow_comment), gov_departments
 * (category_id, dept_name, dept_cat_id, dept_guide_id, dept_file_id), gov_sites (id, city, type_name,
 * department_name, department_url), news_feelings (content_id,
 * feeling_type 1-6), topics (id, name, image_url, news_ids), comments (id, content_id, title, type,
 * uid, user_name, location, content, created, parent_id, top_count, upvoters, favorites, deleted),
 * users and sessions (UserEndpoints).
 */
class NewsEndpoints {
    static final String NEWS = "www.citynews.example";
    static final String COMMENT = "/api/comment/";
    static final String[] FEELINGS = {"expect", "sad", "bunkers", "attention", "happy", "soy_sauce"};

    static void register(CityServer s) {
        s.on(HomeEndpoints.PORTAL, "/api/channel/get_detail", NewsEndpoints::channelDetail);
        s.on(NEWS, "/open/client_news", NewsEndpoints::clientNews);
        s.on(NEWS, "/open/get_article_info", NewsEndpoints::articleInfo);
        s.on(NEWS, "/open/post_article_feeling", NewsEndpoints::postFeeling);
        s.on(NEWS, "/open/gov_departments", NewsEndpoints::departments);
        s.on(HomeEndpoints.PORTAL, "/open/client_gov_department_list", NewsEndpoints::departmentSites);
        s.on(AccountEndpoints.VEHICLES, "/main/article", NewsEndpoints::articlePage);
        s.on("www.cityportal-cn.example", "/open/detail", NewsEndpoints::topicDetail);
        String host = "www.city-portal.example";
        s.on(host, COMMENT + "normal_list", NewsEndpoints::commentList);
        s.on(host, COMMENT + "submit", NewsEndpoints::submit);
        s.on(host, COMMENT + "reply", NewsEndpoints::reply);
        s.on(host, COMMENT + "upvote", r -> mark(r, "upvoters", "顶成功！", "您已经顶过了！"));
        s.on(host, COMMENT + "favorite", r -> mark(r, "favorites", "收藏成功！", "您已经收藏过了！"));
        s.on(host, COMMENT + "user_list", r -> userComments(r, tokenUser(r), false));
        s.on(host, COMMENT + "my_comments", r -> userComments(r, r.param("uid"), false));
        s.on(host, COMMENT + "reply_me", r -> userComments(r, r.param("uid"), true));
        s.on(host, COMMENT + "delete", NewsEndpoints::delete);
    }

    /**
     * The channel's news categories of the city in cid order: retcode 1 and data.categories; when the city
     * has weibo posts of the channel, data.weibo: their category (source) and platforms (data).
     */
    static String channelDetail(Request r) throws Exception {
        JSONObject city = HomeEndpoints.city(r.store, r.param("city_name"));
        if (city == null) {
            return CityServer.reply(0, "该城市暂未开通");
        }
        JSONArray categories = new JSONArray();
        for (JSONObject c : sorted(r.store.where("news_categories", "city", city.getString("city_name")), "cid")) {
            if (c.optString("channel_id").equals(r.param("channel_id"))) {
                categories.put(new JSONObject().put("cid", c.getString("cid")).put("cat_name", c.getString("cat_name"))
                        .put("cat_source", c.getString("cat_source")).put("cat_source_type", c.optString("cat_source_type", "0"))
                        .put("cat_open_subscription", "0").put("template_url", c.optString("template_url")));
            }
        }
        JSONObject data = new JSONObject().put("categories", categories);
        JSONArray platforms = new JSONArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JSONObject w : r.store.where("weibos", "city", city.getString("city_name"))) {
            String platform = w.get("platform").toString();
            if (w.optString("channel_id").equals(r.param("channel_id")) && seen.add(platform)) {
                platforms.put(new JSONObject().put("platform", platform));
                data.put("weibo", new JSONObject().put("source", w.get("category").toString()).put("data", platforms));
            }
        }
        return CityServer.reply(1, data);
    }

    /**
     * Up to length articles of category catid, newest first: type 1 those older than lastid (all
     * when 0), type 0 those newer than lastid. retval 1, count (the number sent) and data.
     */
    static String clientNews(Request r) throws Exception {
        int lastId = num(r.param("lastid"));
        boolean newer = "0".equals(r.param("type"));
        JSONArray data = new JSONArray();
        List<JSONObject> news = sorted(r.store.where("news", "category_id", r.param("catid")), "id");
        java.util.Collections.reverse(news);
        for (JSONObject n : news) {
            int id = n.getInt("id");
            if ((lastId == 0 || (newer ? id > lastId : id < lastId)) && data.length() < num(r.param("length"))) {
                data.put(article(n));
            }
        }
        return new JSONObject().put("retval", 1).put("info", "Success").put("count", data.length()).put("data", data).toString();
    }

    static JSONObject article(JSONObject n) throws JSONException {
        return new JSONObject().put("contentid", String.valueOf(n.getInt("id"))).put("catid", n.optString("category_id", "0"))
                .put("title", n.getString("title")).put("description", n.optString("summary"))
                .put("thumb", n.optString("image")).put("created", n.optString("created", "0"));
    }

    /**
     * The article as the detail screens' WebView shows it: title, time and content, with the two
     * style links that NewsDetailActivity sets.
     */
    static String articlePage(Request r) throws Exception {
        JSONObject n = r.store.first("news", "id", r.param("contentid"));
        r.contentType = "text/html; charset=utf-8";
        if (n == null) {
            return "<html><body><p>文章不存在</p></body></html>";
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(n.optLong("created") * 1000));
        return "<html><head><meta charset=\"utf-8\"><title>" + n.getString("title") + "</title>"
                + "<link id=\"news_style_1\" rel=\"stylesheet\" href=\"\"><link id=\"news_style_2\" rel=\"stylesheet\" href=\"\">"
                + "</head><body><h1>" + n.getString("title") + "</h1><p class=\"time\">" + time + "</p>"
                + "<div class=\"content\">" + n.optString("content") + "</div></body></html>";
    }

    /** The departments of category catid: retcode 1 and data, each with its name and guide and file categories. */
    static String departments(Request r) throws Exception {
        JSONArray data = new JSONArray();
        for (JSONObject d : r.store.where("gov_departments", "category_id", r.param("catid"))) {
            data.put(new JSONObject().put("dept_name", d.getString("dept_name")).put("dept_cat_id", d.optString("dept_cat_id"))
                    .put("dept_guide_id", d.optString("dept_guide_id")).put("dept_file_id", d.optString("dept_file_id")));
        }
        return CityServer.reply(1, data);
    }

    /**
     * A department's sites in the city (NewsGovNavActivity): retval 1 and the next length rows of
     * gov_sites after id lastid whose type_name is gov_typename.
     */
    static String departmentSites(Request r) throws Exception {
        JSONArray data = new JSONArray();
        for (JSONObject d : r.store.where("gov_sites", "type_name", r.param("gov_typename"))) {
            if (TrafficEndpoints.inCity(d, r.param("cityname")) && d.getInt("id") > Integer.parseInt(r.param("lastid"))
                    && data.length() < Integer.parseInt(r.param("length"))) {
                data.put(new JSONObject().put("id", d.getInt("id")).put("department_name", d.getString("department_name"))
                        .put("department_url", d.getString("department_url")));
            }
        }
        return new JSONObject().put("retval", 1).put("data", data).toString();
    }

    /** The article's mood counts, comment count and whether it may be commented. */
    static String articleInfo(Request r) throws Exception {
        JSONObject news = r.store.first("news", "id", r.param("contentid"));
        JSONObject counts = new JSONObject();
        int total = 0;
        for (int i = 0; i < FEELINGS.length; i++) {
            int n = 0;
            for (JSONObject vote : r.store.where("news_feelings", "content_id", r.param("contentid"))) {
                n += vote.getInt("feeling_type") == i + 1 ? 1 : 0;
            }
            counts.put(FEELINGS[i], n);
            total += n;
        }
        int allow = news == null ? 0 : news.optInt("allow_comment", 1);
        return new JSONObject().put("feelings", new JSONObject().put("count", total).put("data", counts))
                .put("comment", new JSONObject().put("count", comments(r.store, r.param("contentid")).size())
                        .put("config", new JSONObject().put("allow_comment", allow))).toString();
    }

    /** Stores one mood vote (feeling_type 1-6) for an existing article: "1", else "0". */
    static String postFeeling(Request r) throws Exception {
        int type = num(r.param("feeling_type"));
        r.contentType = "text/plain; charset=utf-8";
        if (r.store.first("news", "id", r.param("content_id")) == null || type < 1 || type > FEELINGS.length) {
            return "0";
        }
        r.store.insert("news_feelings", new JSONObject().put("content_id", r.param("content_id")).put("feeling_type", type));
        return "1";
    }

    /** A topic with its image and articles: retval 1 and data, or retval 0 for an unknown topic. */
    static String topicDetail(Request r) throws Exception {
        JSONObject topic = r.store.first("topics", "id", r.param("ztid"));
        if (topic == null) {
            return new JSONObject().put("retval", 0).put("info", "专题不存在").toString();
        }
        JSONArray news = new JSONArray();
        JSONArray ids = topic.getJSONArray("news_ids");
        for (int i = 0; i < ids.length(); i++) {
            JSONObject n = r.store.first("news", "id", ids.get(i));
            if (n != null) {
                news.put(article(n));
            }
        }
        return new JSONObject().put("retval", 1).put("data", new JSONObject().put("count", news.length())
                .put("image_url", topic.optString("image_url")).put("news", news)).toString();
    }

    /** An article's comments, newest first, from before lastid: data.status 0, data.count (all), data.list. */
    static String commentList(Request r) throws Exception {
        List<JSONObject> all = comments(r.store, r.param("contentid"));
        return CityServer.reply(1, new JSONObject().put("status", 0).put("count", all.size())
                .put("list", page(r.store, all, num(r.param("lastid")), num(r.param("limit")))));
    }

    static String submit(Request r) throws Exception {
        return post(r, r.param("contentid"), r.param("title"), r.param("type"), null);
    }

    static String reply(Request r) throws Exception {
        JSONObject parent = comment(r.store, r.param("comment_id"));
        if (parent == null) {
            return CityServer.reply(1, new JSONObject().put("status", 0).put("desc", "评论不存在"));
        }
        return post(r, parent.getString("content_id"), parent.optString("title"), parent.optString("type"), parent);
    }

    /** Stores a comment (or a reply to parent) by user uid: data.status 1 and the article's comment count. */
    static String post(Request r, String contentId, String title, String type, JSONObject parent) throws Exception {
        JSONObject user = r.store.first("users", "user_id", r.param("uid"));
        JSONObject result = new JSONObject();
        if (user == null) {
            return CityServer.reply(1, result.put("status", 0).put("desc", "用户未登录，请先登录或注册！"));
        }
        if (r.param("content").trim().isEmpty()) {
            return CityServer.reply(1, result.put("status", 0).put("desc", "评论内容不能为空！"));
        }
        r.store.insert("comments", new JSONObject().put("id", r.store.nextId("comments", "id")).put("content_id", contentId)
                .put("title", title).put("type", type).put("uid", user.getInt("user_id"))
                .put("user_name", user.optString("nick", user.getString("user_name"))).put("location", r.param("location"))
                .put("content", r.param("content")).put("created", System.currentTimeMillis() / 1000)
                .put("parent_id", parent == null ? 0 : parent.getInt("id")).put("top_count", 0));
        return CityServer.reply(1, result.put("status", 1).put("count", comments(r.store, contentId).size()));
    }

    /** Upvote or favourite: once per user; an upvote counts in top_count. data.status and data.description. */
    static String mark(Request r, String field, String done, String again) throws Exception {
        JSONObject c = comment(r.store, r.param("comment_id"));
        JSONObject result = new JSONObject();
        if (c == null || r.store.first("users", "user_id", r.param("uid")) == null) {
            return CityServer.reply(1, result.put("status", 0).put("description", c == null ? "评论不存在" : "用户未登录"));
        }
        if (!c.has(field)) {
            c.put(field, new JSONArray());
        }
        JSONArray marks = c.getJSONArray(field);
        for (int i = 0; i < marks.length(); i++) {
            if (marks.getString(i).equals(r.param("uid"))) {
                return CityServer.reply(1, result.put("status", 0).put("description", again));
            }
        }
        marks.put(r.param("uid"));
        if (field.equals("upvoters")) {
            c.put("top_count", c.optInt("top_count") + 1);
        }
        return CityServer.reply(1, result.put("status", 1).put("description", done));
    }

    /** A user's comments, or the replies to them (toUser), newest first, from before lastid. */
    static String userComments(Request r, String uid, boolean toUser) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : live(r.store)) {
            JSONObject parent = comment(r.store, c.optString("parent_id"));
            String who = toUser ? (parent == null ? "" : parent.optString("uid")) : c.optString("uid");
            if (!uid.isEmpty() && who.equals(uid)) {
                found.add(c);
            }
        }
        return CityServer.reply(1, page(r.store, found, num(r.param("lastid")), num(r.param("length"))));
    }

    /** Deletes the logged-in user's own comment: data.status "0" when done, else "1" with a message. */
    static String delete(Request r) throws Exception {
        JSONObject c = comment(r.store, r.param("comment_id"));
        if (c == null || !c.optString("uid").equals(tokenUser(r))) {
            return CityServer.reply(1, new JSONObject().put("status", "1").put("message", "只能删除自己的评论"));
        }
        c.put("deleted", true);
        return CityServer.reply(1, new JSONObject().put("status", "0").put("message", "删除成功"));
    }

    /** The user id of the login session named by token (else by the session cookie of a local login), or "". */
    static String tokenUser(Request r) throws Exception {
        String token = r.param("token").isEmpty() && r.cookie.startsWith("PHPSESSID=") ? r.cookie.substring(10) : r.param("token");
        JSONObject session = r.store.first("sessions", "session", token);
        return session == null ? "" : session.optString("user_id");
    }

    static List<JSONObject> live(Store store) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : store.rows("comments")) {
            if (!c.optBoolean("deleted")) {
                found.add(c);
            }
        }
        return found;
    }

    static List<JSONObject> comments(Store store, String contentId) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : live(store)) {
            if (c.optString("content_id").equals(contentId)) {
                found.add(c);
            }
        }
        return found;
    }

    static JSONObject comment(Store store, String id) throws JSONException {
        for (JSONObject c : live(store)) {
            if (c.optString("id").equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** Up to length comments (10 when 0) newest first with ids below lastid (all when 0), each with its reply chain. */
    static JSONArray page(Store store, List<JSONObject> rows, int lastId, int length) throws JSONException {
        List<JSONObject> list = sorted(rows, "id");
        java.util.Collections.reverse(list);
        JSONArray out = new JSONArray();
        for (JSONObject c : list) {
            if ((lastId == 0 || c.getInt("id") < lastId) && out.length() < (length == 0 ? 10 : length)) {
                JSONArray sub = new JSONArray();
                chain(store, comment(store, c.optString("parent_id")), sub);
                out.put(entry(c).put("type", 1).put("top_count", c.optInt("top_count")).put("sub", sub)
                        .put("contentid", c.optString("content_id")).put("title", c.optString("title"))
                        .put("type_cid", c.optString("type")));
            }
        }
        return out;
    }

    /** The replied comments, oldest first, each with its floor number. */
    static void chain(Store store, JSONObject parent, JSONArray sub) throws JSONException {
        if (parent != null) {
            chain(store, comment(store, parent.optString("parent_id")), sub);
            sub.put(entry(parent).put("floor", sub.length() + 1));
        }
    }

    static JSONObject entry(JSONObject c) throws JSONException {
        return new JSONObject().put("id", c.getInt("id")).put("uid", c.optInt("uid")).put("user_name", c.optString("user_name"))
                .put("avatar", c.optString("avatar")).put("location", c.optString("location")).put("content", c.optString("content"))
                .put("date", new SimpleDateFormat("MM-dd HH:mm").format(new Date(c.optLong("created") * 1000)));
    }

    static List<JSONObject> sorted(List<JSONObject> rows, String key) {
        List<JSONObject> list = new ArrayList<>(rows);
        list.sort(Comparator.comparingInt((JSONObject o) -> o.optInt(key)));
        return list;
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
