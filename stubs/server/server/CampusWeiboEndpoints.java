package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The campus news wall (college.weibo.*) on www.campus.example: posts and their replies, likes, photo
 * uploads and topics. Tables: college_posts (id, publisher, category: 7 posts and their replies, 6 comments
 * on a guide-map POI; objective, parent: the post or POI replied to, 0 for a post; topic_id, content,
 * location, photos: comma-separated URLs or "0", created: seconds), college_post_loves (post_id, uid), college_images
 * (path, bytes: Base64 of an uploaded photo; also the groups' and market's pictures, served on img.example),
 * college_topics (id, topic, topic_content, photo). Names, photos and schools come from users.
 */
class CampusWeiboEndpoints {
    static final String HOST = "www.campus.example";
    static final int PAGE = 10;

    static void register(CityServer s) {
        s.on(HOST, "/college/post/get_list", CampusWeiboEndpoints::list);
        s.on(HOST, "/college/post/publish", CampusWeiboEndpoints::publish);
        s.on(HOST, "/college/post/get_hot_topic_list", CampusWeiboEndpoints::topics);
        s.on(HOST, "/college/square/operate", CampusWeiboEndpoints::love);
        s.on(HOST, "/college/square/upload_image", CampusWeiboEndpoints::uploadImage);
        s.onPrefix(HOST, "/college/square/images/", CampusWeiboEndpoints::image);
    }

    static int num(Request r, String name) {
        return r.param(name).isEmpty() ? 0 : (int) Long.parseLong(r.param(name));
    }

    /** The post as the app's list parsers read it. */
    static JSONObject post(Store store, JSONObject p) throws JSONException {
        JSONObject u = store.first("users", "user_id", p.get("publisher"));
        JSONObject college = u == null ? null : u.optJSONObject("college");
        int replies = 0;
        for (JSONObject reply : store.where("college_posts", "parent", p.get("id"))) {
            replies += reply.optInt("category") == p.optInt("category") ? 1 : 0;
        }
        return new JSONObject().put("id", p.getInt("id")).put("content", p.optString("content"))
                .put("publisher", p.get("publisher").toString()).put("nick", u == null ? "" : u.optString("nick"))
                .put("photo", u == null ? "" : u.optString("photo")).put("sex", u == null ? 0 : u.optInt("sex"))
                .put("school", college == null ? "" : college.optString("school"))
                .put("location", p.optString("location")).put("photos", p.optString("photos", "0"))
                .put("created", p.optLong("created")).put("topic_id", p.optInt("topic_id"))
                .put("comment", replies).put("love", store.where("college_post_loves", "post_id", p.get("id")).size())
                .put("share", 0).put("unread_love", 0);
    }

    /**
     * Posts (parent 0) or the replies to one post or POI, newest first. offset 0 is the newest page; type 1
     * pages to older ones, type 0 to newer ones, by id for posts and by time for replies.
     */
    static String list(Request r) throws Exception {
        int parent = num(r, "parent"), publisher = num(r, "publisher");
        int topic = num(r, "topic_id") + num(r, "topicid");
        long offset = r.param("offset").isEmpty() ? 0 : Long.parseLong(r.param("offset"));
        int length = r.param("length").isEmpty() ? PAGE : num(r, "length");
        String key = parent == 0 ? "id" : "created";
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : r.store.rows("college_posts")) {
            if (p.optInt("category") == num(r, "category") && p.optInt("objective") == num(r, "objective")
                    && p.optInt("parent") == parent && (publisher <= 0 || p.optInt("publisher") == publisher)
                    && (topic <= 0 || p.optInt("topic_id") == topic)
                    && (offset == 0 || (num(r, "type") == 1 ? p.optLong(key) < offset : p.optLong(key) > offset))) {
                found.add(p);
            }
        }
        found.sort(Comparator.comparingLong((JSONObject p) -> p.optLong(key)).thenComparingInt(p -> p.optInt("id")).reversed());
        JSONArray data = new JSONArray();
        for (JSONObject p : found.subList(0, Math.min(length, found.size()))) {
            data.put(post(r.store, p));
        }
        return CityServer.reply(1, data);
    }

    /** A post or reply; a post starting with "#topic#" joins that topic. */
    static String publish(Request r) throws Exception {
        int id = r.store.nextId("college_posts", "id");
        Matcher m = Pattern.compile("^#([^#]+)#").matcher(r.param("content"));
        JSONObject topic = m.find() ? r.store.first("college_topics", "topic", m.group(1)) : null;
        r.store.insert("college_posts", new JSONObject().put("id", id).put("publisher", num(r, "publisher"))
                .put("category", num(r, "category")).put("objective", num(r, "objective")).put("parent", num(r, "parent"))
                .put("content", r.param("content")).put("location", r.param("location")).put("photos", "0")
                .put("topic_id", topic == null ? 0 : topic.getInt("id")).put("created", System.currentTimeMillis() / 1000));
        return CityServer.reply(1, new JSONObject().put("id", id));
    }

    /** A like; a second like by the same user answers -3. */
    static String love(Request r) throws Exception {
        int target = num(r, "target");
        for (JSONObject l : r.store.where("college_post_loves", "post_id", target)) {
            if (l.optInt("uid") == num(r, "operator")) {
                return CityServer.reply(-3, "");
            }
        }
        r.store.insert("college_post_loves", new JSONObject().put("post_id", target).put("uid", num(r, "operator")));
        return CityServer.reply(1, new JSONObject().put("num", r.store.where("college_post_loves", "post_id", target).size()));
    }

    /** A photo of post item_id (a multipart form): kept in college_images, its URL joins the post's photos. */
    static String uploadImage(Request r) throws Exception {
        Matcher m = Pattern.compile("name=\"item_id\"\r\n\r\n(\\d+)").matcher(r.body);
        JSONObject p = m.find() ? r.store.first("college_posts", "id", m.group(1)) : null;
        if (p == null) {
            return CityServer.reply(0, "");
        }
        String photos = p.optString("photos", "0");
        String path = "/college/square/images/" + p.get("id") + "_" + (photos.equals("0") ? 1 : photos.split(",").length + 1) + ".jpg";
        String url = "http://" + HOST + path;
        p.put("photos", photos.equals("0") ? url : photos + "," + url);
        keepImage(r, path);
        return CityServer.reply(1, url);
    }

    /** Keeps the imageFile part of a multipart upload in college_images under path. */
    static void keepImage(Request r, String path) throws JSONException {
        // the file part: after the imageFile part's headers, up to the closing boundary
        String text = new String(r.raw, StandardCharsets.ISO_8859_1);
        int from = text.indexOf("\r\n\r\n", text.indexOf("name=\"imageFile\"")) + 4;
        byte[] file = Arrays.copyOfRange(r.raw, from, text.lastIndexOf("\r\n--"));
        r.store.insert("college_images", new JSONObject().put("path", path)
                .put("bytes", Base64.getEncoder().encodeToString(file)));
    }

    /** An uploaded photo by its path. */
    static String image(Request r) throws Exception {
        JSONObject row = r.store.first("college_images", "path", r.path);
        r.contentType = "image/jpeg";
        r.bytes = Base64.getDecoder().decode(row.getString("bytes"));
        return "";
    }

    /** Topics by their number of posts ("comments"), newest first ("newest") or as stored; paged after/before offset's id. */
    static String topics(Request r) throws Exception {
        List<JSONObject> all = r.store.rows("college_topics");
        if (r.param("sortby").equals("newest")) {
            all.sort(Comparator.comparingInt((JSONObject t) -> t.optInt("id")).reversed());
        } else if (r.param("sortby").equals("comments")) {
            List<JSONObject> posts = r.store.rows("college_posts");
            all.sort(Comparator.comparingLong((JSONObject t) -> posts.stream()
                    .filter(p -> p.optInt("topic_id") == t.optInt("id")).count()).reversed());
        }
        int at = -1;
        for (int i = 0; i < all.size(); i++) {
            at = all.get(i).optInt("id") == num(r, "offset") ? i : at;
        }
        List<JSONObject> page = num(r, "offset") == 0 ? all
                : num(r, "type") == 1 ? all.subList(at + 1, all.size()) : all.subList(0, Math.max(at, 0));
        JSONArray data = new JSONArray();
        for (JSONObject t : page.subList(0, Math.min(PAGE, page.size()))) {
            data.put(new JSONObject().put("id", t.getInt("id")).put("topic", t.optString("topic"))
                    .put("topic_content", t.optString("topic_content")).put("photo", t.optString("photo")));
        }
        return CityServer.reply(1, data);
    }
}
