package server;

import java.util.UUID;

import org.json.JSONObject;

/**
 * The app's own accounts on the portal (api.UserApi): register, login, profile; and the unread
 * message count. Tables: users, sessions, messages.
 */
class UserEndpoints {
    static final String PORTAL = "www.smartcity-portal.example";

    static void register(CityServer s) {
        s.on(PORTAL, "/api/client_user_register", UserEndpoints::registerUser);
        s.on(PORTAL, "/api/client_user_login", UserEndpoints::login);
        s.on(PORTAL, "/api/update_user_profile", UserEndpoints::updateProfile);
        s.on("www.city-portal.example", "/college/message/count_unread", UserEndpoints::countUnread);
    }

    /** Adds the user unless the name is taken: data.returnCode 1 with returnData.user_id, else returnMsg. */
    static String registerUser(Request r) throws Exception {
        String name = r.param("user_name");
        JSONObject result = new JSONObject();
        if (name.isEmpty() || r.param("user_password").isEmpty()) {
            result.put("returnCode", 0).put("returnMsg", "用户名和密码不能为空！");
        } else if (r.store.first("users", "user_name", name) != null) {
            result.put("returnCode", 2).put("returnMsg", "该用户已注册！");
        } else {
            int id = r.store.nextId("users", "user_id");
            r.store.insert("users", new JSONObject().put("user_id", id).put("user_name", name)
                    .put("user_password", r.param("user_password")).put("user_type", r.param("user_type"))
                    .put("mobile", r.param("mobile")).put("nick", name).put("city", r.param("user_city"))
                    .put("referral_code", "R" + id).put("ref_code", r.param("ref_code")));
            result.put("returnCode", 1).put("returnData", new JSONObject().put("user_id", id));
        }
        return CityServer.reply(1, result);
    }

    /**
     * Checks name, type and password: data.rcode 1 with the user's profile, -2 unknown user, -1 other
     * user type, -3 wrong password. A session cookie is set either way.
     */
    static String login(Request r) throws Exception {
        String session = UUID.randomUUID().toString();
        r.header("Set-Cookie", "PHPSESSID=" + session + "; path=/");
        JSONObject user = r.store.first("users", "user_name", r.param("user_name"));
        JSONObject data = new JSONObject();
        if (user == null) {
            return CityServer.reply(1, data.put("rcode", -2));
        }
        if (!user.optString("user_type", "1").equals(r.param("user_type"))) {
            return CityServer.reply(1, data.put("rcode", -1));
        }
        if (!user.getString("user_password").equals(r.param("user_password"))) {
            return CityServer.reply(1, data.put("rcode", -3));
        }
        r.store.insert("sessions", new JSONObject().put("session", session).put("user_id", user.getInt("user_id")));
        JSONObject level = user.optJSONObject("level_info");
        JSONObject achievement = new JSONObject().put("currency", user.optInt("currency")).put("integral", user.optInt("integral"))
                .put("level_info", level != null ? level : new JSONObject().put("avatar", "").put("level", "1")
                        .put("name", "新手").put("next_level_text", ""))
                .put("unfinished_task_description", user.optString("unfinished_task_description"));
        JSONObject profile = user.optJSONObject("college");
        if (profile == null) {
            profile = new JSONObject().put("school", "").put("education", "").put("depart", "").put("campus", "");
        }
        data.put("rcode", 1).put("user_id", String.valueOf(user.getInt("user_id")))
                .put("referral_code", user.optString("referral_code")).put("nick", user.optString("nick"))
                .put("mobile", user.optString("mobile")).put("email", user.optString("email"))
                .put("photo", user.optString("photo")).put("sex", user.optInt("sex")).put("birthday", user.optString("birthday"))
                .put("achievement", achievement).put("college", new JSONObject().put("profile", profile));
        return CityServer.reply(1, data);
    }

    /** Changes the fields sent (nick, email, photo, sex, birthday) and answers the user's profile. */
    static String updateProfile(Request r) throws Exception {
        JSONObject user = r.store.first("users", "user_id", r.param("uid"));
        if (user == null) {
            return CityServer.reply(0, "用户不存在");
        }
        for (String field : new String[] {"nick", "email", "photo", "sex", "birthday"}) {
            if (!r.param(field).isEmpty()) {
                user.put(field, r.param(field));
            }
        }
        return CityServer.reply(1, new JSONObject().put("user_id", String.valueOf(user.getInt("user_id")))
                .put("nick", user.optString("nick")).put("email", user.optString("email")).put("photo", user.optString("photo"))
                .put("sex", user.optString("sex", "0")).put("birthday", user.optString("birthday")));
    }

    /** The number of the user's messages not yet read: data.count. */
    static String countUnread(Request r) throws Exception {
        int count = 0;
        for (JSONObject message : r.store.where("messages", "receiver", r.param("user_id"))) {
            if (!message.optBoolean("read")) {
                count++;
            }
        }
        return CityServer.reply(1, new JSONObject().put("count", count));
    }
}
