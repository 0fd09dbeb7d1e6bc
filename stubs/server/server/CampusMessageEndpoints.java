package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Campus private messages (college.domain.ChatMessage's static API) on www.city-portal.example/college/message:
 * send, poll a conversation, recent contacts and a search among them, the conversations, the unread count,
 * blocking and the blacklist. Tables: college_messages (id, sender, receiver, content, time, read: 0/1),
 * college_blacklist (user_id, block_id). Names and photos come from users.
 */
class CampusMessageEndpoints {
    static final String BASE = "/college/message";
    static final int PAGE = 10;

    static void register(CityServer s) {
        String host = CollegeEndpoints.PORTAL;
        s.on(host, BASE + "/send", CampusMessageEndpoints::send);
        s.on(host, BASE + "/poll", CampusMessageEndpoints::poll);
        s.on(host, BASE + "/recent", r -> users(r, contacts(r, "")));
        s.on(host, BASE + "/history", r -> users(r, contacts(r, r.param("keyword"))));
        s.on(host, BASE + "/conversations", CampusMessageEndpoints::conversations);
        s.on(host, BASE + "/count_unread", CampusMessageEndpoints::countUnread);
        s.on(host, BASE + "/block", CampusMessageEndpoints::block);
        s.on(host, BASE + "/blacklist", CampusMessageEndpoints::blacklist);
    }

    static int uid(Request r) {
        return Integer.parseInt(r.param("user_id"));
    }

    static String send(Request r) throws Exception {
        int id = r.store.nextId("college_messages", "id");
        r.store.insert("college_messages", new JSONObject().put("id", id).put("sender", uid(r))
                .put("receiver", Integer.parseInt(r.param("receiver_id"))).put("content", r.param("content"))
                .put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).put("read", 0));
        return CityServer.reply(1, String.valueOf(id));
    }

    /** The message as ChatMessage reads it, with the other party's name and photo. */
    static JSONObject message(Store store, JSONObject m, int uid) throws JSONException {
        int other = m.getInt("sender") == uid ? m.getInt("receiver") : m.getInt("sender");
        JSONObject u = store.first("users", "user_id", other);
        return new JSONObject(m.toString()).put("nick", u == null ? "" : u.optString("nick"))
                .put("photo", u == null ? "" : u.optString("photo"));
    }

    static boolean between(JSONObject m, int a, int b) {
        return m.optInt("sender") == a && m.optInt("receiver") == b || m.optInt("sender") == b && m.optInt("receiver") == a;
    }

    /** The messages with contact_id after lastid; those received are now read. */
    static String poll(Request r) throws Exception {
        int uid = uid(r), contact = Integer.parseInt(r.param("contact_id"));
        int lastId = r.param("lastid").isEmpty() ? 0 : Integer.parseInt(r.param("lastid"));
        JSONArray data = new JSONArray();
        for (JSONObject m : r.store.rows("college_messages")) {
            if (between(m, uid, contact) && m.getInt("id") > lastId) {
                if (m.getInt("receiver") == uid) {
                    m.put("read", 1);
                }
                data.put(message(r.store, m, uid));
            }
        }
        return CityServer.reply(1, data);
    }

    /** The user's contacts, the latest talked to first, whose name holds keyword. */
    static List<Integer> contacts(Request r, String keyword) throws JSONException {
        List<JSONObject> messages = r.store.rows("college_messages");
        Set<Integer> contacts = new LinkedHashSet<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            JSONObject m = messages.get(i);
            int uid = uid(r);
            if (m.getInt("sender") == uid || m.getInt("receiver") == uid) {
                int other = m.getInt("sender") == uid ? m.getInt("receiver") : m.getInt("sender");
                JSONObject u = r.store.first("users", "user_id", other);
                if (u != null && u.optString("nick").contains(keyword)) {
                    contacts.add(other);
                }
            }
        }
        return new ArrayList<>(contacts);
    }

    /** A page of users: the first one, or the one after lastid. */
    static String users(Request r, List<Integer> ids) throws Exception {
        int lastId = r.param("lastid").isEmpty() ? 0 : Integer.parseInt(r.param("lastid"));
        int from = lastId == 0 || r.param("offset").equals("0") ? 0 : ids.indexOf(lastId) + 1;
        JSONArray data = new JSONArray();
        for (int id : ids.subList(from, Math.min(from + PAGE, ids.size()))) {
            JSONObject u = r.store.first("users", "user_id", id);
            data.put(new JSONObject().put("uid", id).put("nick", u.optString("nick")).put("photo", u.optString("photo")));
        }
        return CityServer.reply(1, data);
    }

    /** The last message with each contact. */
    static String conversations(Request r) throws Exception {
        JSONArray data = new JSONArray();
        List<JSONObject> messages = r.store.rows("college_messages");
        for (int contact : contacts(r, "")) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (between(messages.get(i), uid(r), contact)) {
                    data.put(message(r.store, messages.get(i), uid(r)));
                    break;
                }
            }
        }
        return CityServer.reply(1, data);
    }

    static String countUnread(Request r) throws Exception {
        int count = 0;
        for (JSONObject m : r.store.where("college_messages", "receiver", uid(r))) {
            count += m.optInt("read") == 0 ? 1 : 0;
        }
        return CityServer.reply(1, new JSONObject().put("count", count));
    }

    static String block(Request r) throws Exception {
        int blocked = Integer.parseInt(r.param("block_id"));
        for (JSONObject b : r.store.where("college_blacklist", "user_id", uid(r))) {
            if (b.optInt("block_id") == blocked) {
                return CityServer.reply(1, "");
            }
        }
        r.store.insert("college_blacklist", new JSONObject().put("user_id", uid(r)).put("block_id", blocked));
        return CityServer.reply(1, "");
    }

    static String blacklist(Request r) throws Exception {
        List<Integer> ids = new ArrayList<>();
        for (JSONObject b : r.store.where("college_blacklist", "user_id", uid(r))) {
            ids.add(b.getInt("block_id"));
        }
        return users(r, ids);
    }
}
