package server;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Campus friends (third.college.friend.LoadUserInfoTask): a campus user's profile by target_id.
 * Table: campus_users (id, nick, school, education, photo).
 */
class CampusFriendEndpoints {

    static void register(CityServer s) {
        s.on("www.campus-service.example", "/college/user/get_info", CampusFriendEndpoints::info);
    }

    static String info(Request r) throws JSONException {
        JSONObject user = r.store.first("campus_users", "id", r.param("target_id"));
        if (user == null) {
            return CityServer.reply(0, "用户不存在");
        }
        return CityServer.reply(1, new JSONObject().put("info", user));
    }
}
