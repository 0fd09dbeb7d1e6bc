package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The campus module's groups, group admin and second-hand market (college/group/*, college/group/admin/*,
 * college/market/*). Tables: college_groups (id, name, intro, category, owner, school, image, create_date,
 * status: 3 dissolved), college_group_members (group_id, user_id, state: 1 member, 0 applying),
 * market_items (id, owner, title, description, price, type: 0 wanted, 1 for sale, 2 given away, category,
 * images, image, time, univ_id), market_searches (user_id, keyword). Users come from the users table.
 */
class CampusGroupEndpoints {
    static final String PORTAL = CollegeEndpoints.PORTAL;
    static final String GROUP = "/college/group";
    static final String MARKET = "/college/market";

    static void register(CityServer s) {
        s.on(PORTAL, GROUP + "/create", CampusGroupEndpoints::createGroup);
        s.on(PORTAL, GROUP + "/edit", CampusGroupEndpoints::editGroup);
        s.on(PORTAL, GROUP + "/detail", CampusGroupEndpoints::groupDetail);
        s.on(PORTAL, GROUP + "/member", r -> users(r, r.param("group_id"), 1));
        s.on(PORTAL, GROUP + "/join", CampusGroupEndpoints::join);
        s.on(PORTAL, GROUP + "/leave", CampusGroupEndpoints::leave);
        s.on(PORTAL, GROUP + "/newest", CampusGroupEndpoints::newestGroups);
        s.on(PORTAL, GROUP + "/upload", r -> upload(r, "college_groups", "group_id"));
        s.on(PORTAL, GROUP + "/activity/top", CampusGroupEndpoints::groupActivities);
        s.on(PORTAL, GROUP + "/admin", CampusGroupEndpoints::myGroups);
        s.on(PORTAL, GROUP + "/admin/created", r -> CityServer.reply(1, groups(r, mine(r, true))));
        s.on(PORTAL, GROUP + "/admin/joined", r -> CityServer.reply(1, groups(r, mine(r, false))));
        s.on(PORTAL, GROUP + "/admin/apply", r -> users(r, ownGroup(r).get("id").toString(), 0));
        s.on(PORTAL, GROUP + "/admin/pass", CampusGroupEndpoints::pass);
        s.on(PORTAL, GROUP + "/admin/eject", CampusGroupEndpoints::eject);
        s.on(PORTAL, GROUP + "/admin/dissolve", CampusGroupEndpoints::dissolve);
        s.on(PORTAL, GROUP + "/admin/activity", CampusGroupEndpoints::myActivities);
        s.on(PORTAL, MARKET + "/newest", CampusGroupEndpoints::newestItems);
        s.on(PORTAL, MARKET + "/detail", r -> CityServer.reply(1, item(r.store, row(r, "market_items", "item_id"))));
        s.on(PORTAL, MARKET + "/publish", CampusGroupEndpoints::publish);
        s.on(PORTAL, MARKET + "/edit", CampusGroupEndpoints::editItem);
        s.on(PORTAL, MARKET + "/admin", CampusGroupEndpoints::myItems);
        s.on(PORTAL, MARKET + "/admin/ask", r -> itemPage(r, myItems(r, 0)));
        s.on(PORTAL, MARKET + "/admin/sale", r -> itemPage(r, myItems(r, 1)));
        s.on(PORTAL, MARKET + "/admin/give", r -> itemPage(r, myItems(r, 2)));
        s.on(PORTAL, MARKET + "/search", CampusGroupEndpoints::search);
        s.on(PORTAL, MARKET + "/upload", r -> upload(r, "market_items", "item_id"));
        s.on(PORTAL, MARKET + "/delete_image", CampusGroupEndpoints::deleteImage);
        s.on(PORTAL, MARKET + "/thumb_specify", CampusGroupEndpoints::thumbnail);
        s.onPrefix("img.example", "/upload/", CampusWeiboEndpoints::image);
    }

    static int userId(Request r) {
        return r.param("user_id").isEmpty() ? 0 : Integer.parseInt(r.param("user_id"));
    }

    /** The row of the table whose id the request names under param; an error answer stops the request. */
    static JSONObject row(Request r, String table, String param) throws Exception {
        JSONObject row = r.store.first(table, "id", r.param(param));
        if (row == null) {
            throw new IllegalArgumentException("no " + table + " " + r.param(param));
        }
        return row;
    }

    static JSONObject user(Store store, Object userId) throws JSONException {
        JSONObject u = store.first("users", "user_id", userId);
        return new JSONObject().put("uid", userId).put("nick", u == null ? "" : u.optString("nick"))
                .put("photo", u == null ? "" : u.optString("photo"));
    }

    static JSONObject membership(Store store, Object groupId, int userId) throws JSONException {
        for (JSONObject m : store.where("college_group_members", "group_id", groupId)) {
            if (m.optInt("user_id") == userId) {
                return m;
            }
        }
        return null;
    }

    // ---- groups ----

    /** The group as GroupParser reads it; member_state for the user: 0 owner, 1 member, 2 applying, 3 dissolved, -1 none. */
    static JSONObject group(Store store, JSONObject g, int userId) throws JSONException {
        JSONObject m = membership(store, g.get("id"), userId);
        int state = g.optInt("status") == 3 ? 3 : g.optInt("owner") == userId ? 0
                : m == null ? -1 : m.optInt("state") == 1 ? 1 : 2;
        int members = 0;
        for (JSONObject x : store.where("college_group_members", "group_id", g.get("id"))) {
            members += x.optInt("state") == 1 ? 1 : 0;
        }
        return new JSONObject().put("id", g.getInt("id")).put("name", g.optString("name"))
                .put("summary", g.optString("intro")).put("intro", g.optString("intro"))
                .put("description", g.optString("category")).put("category", g.optString("category"))
                .put("image", g.optString("image")).put("cover", g.optString("image"))
                .put("create_date", g.optString("create_date")).put("status", g.optInt("status", 1))
                .put("member_state", state).put("member_count", members + 1)
                .put("activity_count", store.where("college_activities", "group_id", g.get("id")).size())
                .put("owner", user(store, g.opt("owner")));
    }

    static JSONArray groups(Request r, List<JSONObject> rows) throws JSONException {
        rows.sort(Comparator.comparingInt((JSONObject g) -> g.optInt("id")).reversed());
        JSONArray out = new JSONArray();
        for (JSONObject g : rows) {
            if (g.optInt("status") != 3) {
                out.put(group(r.store, g, userId(r)));
            }
        }
        return out;
    }

    /** The user's groups: created ones (mine), or those joined (member) or applied to (applying). */
    static List<JSONObject> mine(Request r, boolean created) throws JSONException {
        return created ? r.store.where("college_groups", "owner", userId(r)) : memberOf(r, 1);
    }

    static List<JSONObject> memberOf(Request r, int state) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : r.store.where("college_group_members", "user_id", userId(r))) {
            if (m.optInt("state") == state) {
                rows.add(r.store.first("college_groups", "id", m.get("group_id")));
            }
        }
        return rows;
    }

    static String createGroup(Request r) throws Exception {
        int id = r.store.nextId("college_groups", "id");
        r.store.insert("college_groups", new JSONObject().put("id", id).put("name", r.param("title"))
                .put("intro", r.param("detail")).put("category", r.param("targets")).put("owner", userId(r))
                .put("school", r.param("school")).put("create_date", java.time.LocalDate.now().toString()));
        return CityServer.reply(1, new JSONObject().put("id", id));
    }

    /** The group named by group_id when the user owns it. */
    static JSONObject ownGroup(Request r) throws Exception {
        JSONObject g = row(r, "college_groups", "group_id");
        if (g.optInt("owner") != userId(r)) {
            throw new IllegalArgumentException("only the owner may manage group " + g.get("id"));
        }
        return g;
    }

    static String editGroup(Request r) throws Exception {
        ownGroup(r).put("name", r.param("title")).put("intro", r.param("detail")).put("category", r.param("targets"));
        return CityServer.reply(1, "");
    }

    static String groupDetail(Request r) throws Exception {
        return CityServer.reply(1, group(r.store, row(r, "college_groups", "group_id"), userId(r)));
    }

    /** The group's members (state 1) or applicants (state 0); length limits the count when given. */
    static String users(Request r, String groupId, int state) throws Exception {
        JSONArray out = new JSONArray();
        int max = r.param("length").isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(r.param("length"));
        for (JSONObject m : r.store.where("college_group_members", "group_id", groupId)) {
            if (m.optInt("state") == state && out.length() < max) {
                out.put(user(r.store, m.get("user_id")).put("state", state));
            }
        }
        return CityServer.reply(1, out);
    }

    /** An application to join: it waits for the owner's approval. */
    static String join(Request r) throws Exception {
        JSONObject g = row(r, "college_groups", "group_id");
        if (g.optInt("owner") == userId(r) || membership(r.store, g.get("id"), userId(r)) != null) {
            return CollegeEndpoints.error("已经申请或加入了");
        }
        r.store.insert("college_group_members", new JSONObject().put("group_id", g.getInt("id"))
                .put("user_id", userId(r)).put("state", 0));
        return CityServer.reply(1, "");
    }

    static String leave(Request r) throws Exception {
        JSONObject m = membership(r.store, r.param("group_id"), userId(r));
        if (m == null) {
            return CollegeEndpoints.error("不是圈子成员");
        }
        m.put("group_id", -1).put("state", -1);
        return CityServer.reply(1, "");
    }

    /** Newest groups first, a page at offset; target narrows them to a category or a name containing it. */
    static String newestGroups(Request r) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        String target = r.param("target");
        for (JSONObject g : r.store.rows("college_groups")) {
            if (target.isEmpty() || target.equals(g.optString("category")) || g.optString("name").contains(target)) {
                rows.add(g);
            }
        }
        JSONArray all = groups(r, rows);
        int from = Integer.parseInt(r.param("offset").isEmpty() ? "0" : r.param("offset")) * CollegeEndpoints.PAGE;
        JSONArray page = new JSONArray();
        for (int i = from; i < Math.min(all.length(), from + CollegeEndpoints.PAGE); i++) {
            page.put(all.get(i));
        }
        return CityServer.reply(1, page);
    }

    static String myGroups(Request r) throws Exception {
        return CityServer.reply(1, new JSONObject().put("created", groups(r, mine(r, true)))
                .put("joined", groups(r, mine(r, false))).put("waiting", groups(r, memberOf(r, 0))));
    }

    static String pass(Request r) throws Exception {
        JSONObject m = membership(r.store, ownGroup(r).get("id"), Integer.parseInt(r.param("member_id")));
        if (m == null) {
            return CollegeEndpoints.error("没有这个申请");
        }
        if ("1".equals(r.param("is_passed"))) {
            m.put("state", 1);
        } else {
            m.put("group_id", -1).put("state", -1);
        }
        return CityServer.reply(1, "");
    }

    static String eject(Request r) throws Exception {
        JSONObject m = membership(r.store, ownGroup(r).get("id"), Integer.parseInt(r.param("member_id")));
        if (m != null) {
            m.put("group_id", -1).put("state", -1);
        }
        return CityServer.reply(1, "");
    }

    static String dissolve(Request r) throws Exception {
        ownGroup(r).put("status", 3);
        return CityServer.reply(1, "");
    }

    /** The activities of a group, newest first. */
    static String groupActivities(Request r) throws Exception {
        return CollegeEndpoints.page(r, r.store.where("college_activities", "group_id", r.param("group_id")));
    }

    /** The user's activities: created, joined and waiting, as the personal centre lists them. */
    static String myActivities(Request r) throws Exception {
        JSONObject data = new JSONObject().put("created", new JSONArray()).put("joined", new JSONArray()).put("waiting", new JSONArray());
        for (JSONObject a : r.store.where("college_activities", "creator", userId(r))) {
            data.getJSONArray("created").put(CollegeEndpoints.activity(r.store, a, userId(r)));
        }
        for (JSONObject m : r.store.where("college_members", "user_id", userId(r))) {
            JSONObject a = r.store.first("college_activities", "id", m.get("activity_id"));
            data.getJSONArray(m.optInt("state") == 1 ? "joined" : "waiting").put(CollegeEndpoints.activity(r.store, a, userId(r)));
        }
        return CityServer.reply(1, data);
    }

    // ---- market ----

    static JSONObject item(Store store, JSONObject i) throws JSONException {
        JSONArray images = i.optJSONArray("images");
        return new JSONObject().put("id", i.getInt("id")).put("title", i.optString("title"))
                .put("description", i.optString("description")).put("price", i.optString("price"))
                .put("type", i.optInt("type")).put("category", i.optString("category"))
                .put("images", images == null ? new JSONArray() : images)
                .put("image", i.optString("image", images == null || images.length() == 0 ? "" : images.getString(0)))
                .put("time", i.optLong("time")).put("owner", user(store, i.opt("owner")));
    }

    /** Newest first; a page of length after lastid (when given), else at offset pages. */
    static String itemPage(Request r, List<JSONObject> rows) throws Exception {
        rows.sort(Comparator.comparingInt((JSONObject i) -> i.optInt("id")).reversed());
        int lastId = r.param("lastid").isEmpty() ? 0 : Integer.parseInt(r.param("lastid"));
        int length = r.param("length").isEmpty() ? CollegeEndpoints.PAGE : Integer.parseInt(r.param("length"));
        int offset = r.param("offset").isEmpty() ? 0 : Integer.parseInt(r.param("offset"));
        List<JSONObject> after = new ArrayList<>();
        for (JSONObject i : rows) {
            if (lastId <= 0 || i.optInt("id") < lastId) {
                after.add(i);
            }
        }
        int from = lastId > 0 ? 0 : Math.min(offset * length, after.size());
        JSONArray page = new JSONArray();
        for (JSONObject i : after.subList(from, Math.min(from + length, after.size()))) {
            page.put(item(r.store, i));
        }
        return CityServer.reply(1, page);
    }

    /** The college's items (items without a college show everywhere), of one type ("-1" all) and category. */
    static String newestItems(Request r) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject i : r.store.rows("market_items")) {
            boolean college = !i.has("univ_id") || r.param("univ_id").isEmpty() || "-1".equals(r.param("univ_id"))
                    || i.get("univ_id").toString().equals(r.param("univ_id"));
            boolean type = r.param("type").isEmpty() || "-1".equals(r.param("type")) || r.param("type").equals(i.opt("type").toString());
            boolean category = r.param("category").isEmpty() || r.param("category").equals(i.optString("category"));
            if (college && type && category) {
                rows.add(i);
            }
        }
        return itemPage(r, rows);
    }

    static String publish(Request r) throws Exception {
        JSONObject i = r.store.insert("market_items", new JSONObject().put("id", r.store.nextId("market_items", "id"))
                .put("owner", userId(r)).put("images", new JSONArray()).put("time", System.currentTimeMillis()));
        return saveItem(r, i);
    }

    static String saveItem(Request r, JSONObject i) throws Exception {
        i.put("title", r.param("title")).put("description", r.param("description")).put("price", r.param("price"))
                .put("type", Integer.parseInt(r.param("type"))).put("category", r.param("category"));
        return CityServer.reply(1, item(r.store, i));
    }

    static String editItem(Request r) throws Exception {
        JSONObject i = row(r, "market_items", "item_id");
        if (i.optInt("owner") != userId(r)) {
            return CollegeEndpoints.error("只有发布人可以编辑");
        }
        return saveItem(r, i);
    }

    static List<JSONObject> myItems(Request r, int type) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject i : r.store.where("market_items", "owner", userId(r))) {
            if (i.optInt("type") == type) {
                rows.add(i);
            }
        }
        return rows;
    }

    static String myItems(Request r) throws Exception {
        JSONObject data = new JSONObject();
        String[] keys = {"ask", "sale", "give"};
        for (int type = 0; type < keys.length; type++) {
            JSONArray items = new JSONArray();
            for (JSONObject i : myItems(r, type)) {
                items.put(item(r.store, i));
            }
            data.put(keys[type], items);
        }
        return CityServer.reply(1, data);
    }

    /** With keywords: the matching items, and the keyword goes into the user's history; without: that history, newest first. */
    static String search(Request r) throws Exception {
        String keyword = r.param("keywords").trim();
        if (keyword.isEmpty()) {
            JSONArray history = new JSONArray();
            List<JSONObject> searches = r.store.where("market_searches", "user_id", userId(r));
            for (int i = searches.size() - 1; i >= 0; i--) {
                history.put(searches.get(i).getString("keyword"));
            }
            return CityServer.reply(1, history);
        }
        for (JSONObject s : r.store.where("market_searches", "user_id", userId(r))) {
            if (keyword.equals(s.optString("keyword"))) {
                s.put("user_id", -1);
            }
        }
        r.store.insert("market_searches", new JSONObject().put("user_id", userId(r)).put("keyword", keyword));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject i : r.store.rows("market_items")) {
            if (i.optString("title").contains(keyword) || i.optString("description").contains(keyword)) {
                rows.add(i);
            }
        }
        return itemPage(r, rows);
    }

    static final Pattern FIELD = Pattern.compile("name=\"([^\"]+)\"\r\n\r\n([^\r]*)\r\n");

    /** A multipart upload of one picture (user_id, group_id or item_id, ext): kept, it becomes the row's next image. */
    static String upload(Request r, String table, String idField) throws Exception {
        Matcher m = FIELD.matcher(r.body);
        while (m.find()) {
            r.params.put(m.group(1), m.group(2));
        }
        JSONObject row = row(r, table, idField);
        String path = "/upload/" + table + "_" + row.get("id") + "_" + System.nanoTime() + "." + r.param("ext");
        String url = "http://img.example" + path;
        CampusWeiboEndpoints.keepImage(r, path);
        if (row.has("images")) {
            row.getJSONArray("images").put(url);
        }
        if (row.optString("image").isEmpty()) {
            row.put("image", url);
        }
        return CityServer.reply(1, new JSONObject().put("url", url));
    }

    static String deleteImage(Request r) throws Exception {
        JSONObject i = row(r, "market_items", "item_id");
        JSONArray kept = new JSONArray();
        for (int n = 0; n < i.getJSONArray("images").length(); n++) {
            if (!i.getJSONArray("images").getString(n).equals(r.param("image"))) {
                kept.put(i.getJSONArray("images").getString(n));
            }
        }
        i.put("images", kept);
        return CityServer.reply(1, "");
    }

    static String thumbnail(Request r) throws Exception {
        row(r, "market_items", "item_id").put("image", r.param("image"));
        return CityServer.reply(1, "");
    }
}
