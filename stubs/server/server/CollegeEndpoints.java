package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The campus module (college.*): the school list, the campus settings, campus activities (list, detail,
 * create, edit, join, search, my created / joined / waiting ones, members) and their comments.
 * Tables: colleges (univ_id, title, lat, lon), college_features, college_services, college_activities
 * (id, college, group_id, group_name, title, content, category, image, images, time, creator),
 * college_members (activity_id, user_id, state: 1 joined, 0 waiting), college_comments (id, obj_type,
 * obj_id, parent_id, uid, content, location, time, top), college_comment_tops (comment_id, uid).
 * The college of a request is the one whose title the app sends as city_name.
 */
class CollegeEndpoints {
    static final String PORTAL = "www.city-portal.example";
    static final String GROUP = "/college/group";
    static final int PAGE = 10;

    static void register(CityServer s) {
        s.on("api.example", "/college/map/schools", CollegeEndpoints::schools);
        s.on(PORTAL, "/college/setting", CollegeEndpoints::setting);
        s.on(PORTAL, GROUP + "/activity", CollegeEndpoints::activityPage);
        s.on(PORTAL, GROUP + "/search_activity", CollegeEndpoints::search);
        s.on(PORTAL, GROUP + "/activity/detail", CollegeEndpoints::detail);
        s.on(PORTAL, GROUP + "/activity/create", CollegeEndpoints::create);
        s.on(PORTAL, GROUP + "/activity/edit", CollegeEndpoints::edit);
        s.on(PORTAL, GROUP + "/activity/join", CollegeEndpoints::join);
        s.on(PORTAL, GROUP + "/activity/member", CollegeEndpoints::members);
        s.on(PORTAL, GROUP + "/admin/activity/created", CollegeEndpoints::created);
        s.on(PORTAL, GROUP + "/admin/activity/joined", r -> mine(r, 1));
        s.on(PORTAL, GROUP + "/admin/activity/waiting", r -> mine(r, 0));
        s.on(PORTAL, "/college/comment/normal_list", CollegeEndpoints::comments);
        s.on(PORTAL, "/college/comment/submit", CollegeEndpoints::submitComment);
        s.on(PORTAL, "/college/comment/reply", CollegeEndpoints::reply);
        s.on(PORTAL, "/api/comment/upvote", CollegeEndpoints::upvote);
    }

    static String error(String msg) throws JSONException {
        return new JSONObject().put("retcode", 0).put("msg", msg).toString();
    }

    static String schools(Request r) throws Exception {
        JSONArray schools = new JSONArray();
        for (JSONObject c : r.store.rows("colleges")) {
            schools.put(new JSONObject().put("univ_id", c.get("univ_id").toString()).put("title", c.getString("title"))
                    .put("lat", c.get("lat").toString()).put("lon", c.get("lon").toString()));
        }
        return CityServer.reply(1, new JSONObject().put("schools", schools));
    }

    static String setting(Request r) throws Exception {
        return CityServer.reply(1, new JSONObject().put("customer_service", new JSONArray(r.store.rows("college_services")))
                .put("feature_list", new JSONArray(r.store.rows("college_features"))));
    }

    /** The activity as the app's parser reads it, with the user's state and the member count. */
    static JSONObject activity(Store store, JSONObject a, int userId) throws JSONException {
        JSONObject out = new JSONObject(a.toString());
        out.remove("college");
        out.put("group", new JSONObject().put("id", a.optInt("group_id")).put("name", a.optString("group_name")));
        JSONObject creator = store.first("users", "user_id", a.optInt("creator"));
        out.put("creator", new JSONObject().put("uid", a.optInt("creator"))
                .put("nick", creator == null ? "" : creator.optString("nick")));
        int count = 0;
        for (JSONObject m : store.where("college_members", "activity_id", a.getInt("id"))) {
            if (m.optInt("state") == 1) {
                count++;
                if (m.optInt("user_id") == userId) {
                    out.put("status", 1);
                }
            }
        }
        return out.put("member_count", count);
    }

    /** Newest first; a page of 10 after lastid (when given), else at offset pages. */
    static String page(Request r, List<JSONObject> rows) throws Exception {
        rows.sort(Comparator.comparingInt((JSONObject a) -> a.optInt("id")).reversed());
        int lastId = r.param("lastid").isEmpty() ? 0 : Integer.parseInt(r.param("lastid"));
        int offset = r.param("offset").isEmpty() ? 0 : Integer.parseInt(r.param("offset"));
        List<JSONObject> after = new ArrayList<>();
        for (JSONObject a : rows) {
            if (lastId <= 0 || a.optInt("id") < lastId) {
                after.add(a);
            }
        }
        int from = lastId > 0 ? 0 : Math.min(offset * PAGE, after.size());
        int userId = r.param("user_id").isEmpty() ? 0 : Integer.parseInt(r.param("user_id"));
        JSONArray data = new JSONArray();
        for (JSONObject a : after.subList(from, Math.min(from + PAGE, after.size()))) {
            data.put(activity(r.store, a, userId));
        }
        return CityServer.reply(1, data);
    }

    /** The activities of the request's college (all when it names none). */
    static List<JSONObject> ofCollege(Request r) throws JSONException {
        List<JSONObject> rows = r.store.where("college_activities", "college", r.param("city_name"));
        return rows.isEmpty() && r.store.first("colleges", "title", r.param("city_name")) == null
                ? r.store.rows("college_activities") : rows;
    }

    static String activityPage(Request r) throws Exception {
        return page(r, ofCollege(r));
    }

    static String search(Request r) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject a : ofCollege(r)) {
            if (a.optString("title").contains(r.param("keywords")) || a.optString("content").contains(r.param("keywords"))) {
                found.add(a);
            }
        }
        return page(r, found);
    }

    static String detail(Request r) throws Exception {
        JSONObject a = r.store.first("college_activities", "id", r.param("activity_id"));
        if (a == null) {
            return error("活动不存在");
        }
        return CityServer.reply(1, activity(r.store, a, Integer.parseInt(r.param("user_id"))));
    }

    static String create(Request r) throws Exception {
        int id = r.store.nextId("college_activities", "id");
        r.store.insert("college_activities", new JSONObject().put("id", id).put("college", r.param("city_name"))
                .put("group_id", Integer.parseInt(r.param("group_id"))).put("title", r.param("title"))
                .put("content", r.param("detail")).put("category", r.param("targets"))
                .put("time", System.currentTimeMillis()).put("creator", Integer.parseInt(r.param("user_id"))));
        return CityServer.reply(1, new JSONObject().put("id", id));
    }

    static String edit(Request r) throws Exception {
        JSONObject a = r.store.first("college_activities", "id", r.param("activity_id"));
        if (a == null || !r.param("user_id").equals(a.get("creator").toString())) {
            return error("只有发起人可以编辑");
        }
        a.put("title", r.param("title")).put("content", r.param("detail")).put("category", r.param("targets"));
        return CityServer.reply(1, "");
    }

    static String join(Request r) throws Exception {
        for (JSONObject m : r.store.where("college_members", "activity_id", r.param("activity_id"))) {
            if (r.param("user_id").equals(m.get("user_id").toString())) {
                return error("已经参加了");
            }
        }
        r.store.insert("college_members", new JSONObject().put("activity_id", Integer.parseInt(r.param("activity_id")))
                .put("user_id", Integer.parseInt(r.param("user_id"))).put("state", 1));
        return CityServer.reply(1, "");
    }

    static String members(Request r) throws Exception {
        JSONArray data = new JSONArray();
        for (JSONObject m : r.store.where("college_members", "activity_id", r.param("activity_id"))) {
            JSONObject u = r.store.first("users", "user_id", m.get("user_id"));
            data.put(new JSONObject().put("uid", m.get("user_id")).put("nick", u == null ? "" : u.optString("nick"))
                    .put("state", m.optInt("state")));
        }
        return CityServer.reply(1, data);
    }

    static String created(Request r) throws Exception {
        return page(r, r.store.where("college_activities", "creator", r.param("user_id")));
    }

    /** The activities the user joined (state 1) or waits to join (state 0). */
    static String mine(Request r, int state) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : r.store.where("college_members", "user_id", r.param("user_id"))) {
            if (m.optInt("state") == state) {
                rows.add(r.store.first("college_activities", "id", m.get("activity_id")));
            }
        }
        return page(r, rows);
    }

    static JSONObject comment(Store store, JSONObject c) throws JSONException {
        JSONObject u = store.first("users", "user_id", c.get("uid"));
        return new JSONObject().put("id", c.getInt("id")).put("uid", c.get("uid"))
                .put("nick", u == null ? "" : u.optString("nick")).put("location", c.optString("location"))
                .put("content", c.optString("content")).put("time", c.optString("time")).put("top_count", c.optInt("top"));
    }

    /** A page of the object's comments, newest first, each with its replies. */
    static String comments(Request r) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : r.store.where("college_comments", "obj_id", r.param("id"))) {
            if (c.optString("obj_type").equals(r.param("category")) && c.optInt("parent_id") == 0) {
                rows.add(c);
            }
        }
        rows.sort(Comparator.comparingInt((JSONObject c) -> c.optInt("id")).reversed());
        int offset = Integer.parseInt(r.param("offset"));
        int length = Integer.parseInt(r.param("length"));
        JSONArray data = new JSONArray();
        for (JSONObject c : rows.subList(Math.min(offset * length, rows.size()), Math.min(offset * length + length, rows.size()))) {
            JSONArray replies = new JSONArray();
            for (JSONObject reply : r.store.where("college_comments", "parent_id", c.getInt("id"))) {
                replies.put(comment(r.store, reply));
            }
            data.put(comment(r.store, c).put("replies", replies));
        }
        return CityServer.reply(1, data);
    }

    static JSONObject addComment(Request r, String type, String objId, int parent) throws JSONException {
        return r.store.insert("college_comments", new JSONObject().put("id", r.store.nextId("college_comments", "id"))
                .put("obj_type", type).put("obj_id", objId).put("parent_id", parent).put("uid", r.param("uid"))
                .put("content", r.param("content")).put("location", r.param("location")).put("time", "刚刚").put("top", 0));
    }

    /** The new comment; the answer carries the object's comment count. */
    static String submitComment(Request r) throws Exception {
        addComment(r, r.param("category"), r.param("id"), 0);
        int count = 0;
        for (JSONObject c : r.store.where("college_comments", "obj_id", r.param("id"))) {
            if (c.optString("obj_type").equals(r.param("category"))) {
                count++;
            }
        }
        return CityServer.reply(1, count);
    }

    static String reply(Request r) throws Exception {
        JSONObject parent = r.store.first("college_comments", "id", r.param("comment_id"));
        if (parent == null) {
            return error("评论不存在");
        }
        addComment(r, parent.optString("obj_type"), parent.optString("obj_id"), parent.getInt("id"));
        return CityServer.reply(1, r.store.where("college_comments", "parent_id", parent.getInt("id")).size());
    }

    /** One upvote per user and comment: status 1, or 0 with the reason; the news comments share this endpoint. */
    static String upvote(Request r) throws Exception {
        JSONObject c = r.store.first("college_comments", "id", r.param("comment_id"));
        if (c == null) {
            return NewsEndpoints.mark(r, "upvoters", "顶成功！", "您已经顶过了！");
        }
        for (JSONObject t : r.store.where("college_comment_tops", "comment_id", r.param("comment_id"))) {
            if (r.param("uid").equals(t.get("uid").toString())) {
                return CityServer.reply(1, new JSONObject().put("status", 0).put("description", "已经顶过了"));
            }
        }
        r.store.insert("college_comment_tops", new JSONObject().put("comment_id", r.param("comment_id")).put("uid", r.param("uid")));
        c.put("top", c.optInt("top") + 1);
        return CityServer.reply(1, new JSONObject().put("status", 1));
    }
}
