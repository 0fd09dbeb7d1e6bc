package server;

import java.util.UUID;

import org.json.JSONObject;

/**
 * The app's own accounts on the portal (api.UserApi): SMS codes, register, login, password reset,
 * profile; points and tasks (api.JifenApi); the SMS-listen switch and latest version (api.ServerApi);
 * feedback; and the unread message count. Tables: users, sessions, vcodes, tasks, versions,
 * settings, feedback, messages.
 */
class UserEndpoints {
    static final String PORTAL = "www.smartcity-portal.example";

    static void register(CityServer s) {
        s.on(PORTAL, "/api/client_user_register", UserEndpoints::registerUser);
        s.on(PORTAL, "/api/client_user_login", UserEndpoints::login);
        s.on(PORTAL, "/api/update_user_profile", UserEndpoints::updateProfile);
        s.on(PORTAL, "/api/get_verification_code", UserEndpoints::sendCode);
        s.on(PORTAL, "/api/check_verification_code", UserEndpoints::checkCode);
        s.on(PORTAL, "/api/upt_client_user_password", UserEndpoints::resetPassword);
        s.on(PORTAL, "/api/sms_listen_allowed", UserEndpoints::listenAllowed);
        s.on(PORTAL, "/api/get_latest_version", UserEndpoints::latestVersion);
        s.on(PORTAL, "/api/client_feedback", UserEndpoints::feedback);
        s.on(PORTAL, "/api/user/qrcode", UserEndpoints::qrcode);
        s.on(PORTAL, "/college/my/edit", UserEndpoints::editCollege);
        s.on(PORTAL, "/college/my/profile", UserEndpoints::collegeProfile);
        s.on("www.cityportal.example", "/api/update_push_status", UserEndpoints::pushStatus);
        s.on("www.city-portal.example", "/api/jifen/hq_get_jifen", UserEndpoints::points);
        s.on("www.city-portal.example", "/api/jifen/hq_get_task_list", UserEndpoints::taskList);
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
        } else if (!codeMatches(r.store, name, r.param("vcode"))) {
            result.put("returnCode", 3).put("returnMsg", "验证码不正确！");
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

    /** The user whose name, mobile or e-mail is the recipient, or null. */
    static JSONObject account(Store store, String recipient) throws Exception {
        for (String key : new String[] {"user_name", "mobile", "email"}) {
            JSONObject user = store.first("users", key, recipient);
            if (user != null) {
                return user;
            }
        }
        return null;
    }

    static boolean codeMatches(Store store, String recipient, String vcode) throws Exception {
        JSONObject row = store.first("vcodes", "recipient", recipient);
        return row != null && !vcode.isEmpty() && row.getString("vcode").equals(vcode);
    }

    /**
     * "Sends" a six-digit code to the recipient: it is kept in table vcodes, where a test reads it as
     * the user reads the SMS. check_exist 1 (register) wants an unknown recipient, 2 (reset) a known one.
     * Answers data 1, or retcode 0 with data 2 (already registered) or 3 (no such user).
     */
    static String sendCode(Request r) throws Exception {
        String recipient = r.param("recipient");
        boolean known = account(r.store, recipient) != null;
        if ("1".equals(r.param("check_exist")) && known) {
            return CityServer.reply(0, 2);
        }
        if ("2".equals(r.param("check_exist")) && !known) {
            return CityServer.reply(0, 3);
        }
        String vcode = String.valueOf(100000 + new java.util.Random().nextInt(900000));
        JSONObject row = r.store.first("vcodes", "recipient", recipient);
        if (row == null) {
            row = r.store.insert("vcodes", new JSONObject().put("recipient", recipient));
        }
        row.put("vcode", vcode).put("token", "");
        return CityServer.reply(1, 1);
    }

    /** A right code gets a token (and its timestamp) that the password reset must bring back. */
    static String checkCode(Request r) throws Exception {
        if (!codeMatches(r.store, r.param("recipient"), r.param("vcode"))) {
            return new JSONObject().put("retcode", 0).put("msg", "验证码不正确！").toString();
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        r.store.first("vcodes", "recipient", r.param("recipient")).put("token", token).put("timestamp", timestamp);
        return CityServer.reply(1, new JSONObject().put("token", token).put("timestamp", timestamp));
    }

    /** Sets the new password when code, token and timestamp are those of the last code check. */
    static String resetPassword(Request r) throws Exception {
        String recipient = r.param("recipient");
        JSONObject row = r.store.first("vcodes", "recipient", recipient);
        JSONObject user = account(r.store, recipient);
        if (user == null || row == null || !codeMatches(r.store, recipient, r.param("vcode"))
                || !row.optString("token").equals(r.param("token")) || r.param("token").isEmpty()
                || !row.optString("timestamp").equals(r.param("timestamp"))) {
            return new JSONObject().put("retcode", 0).put("msg", "验证信息已失效，请重新获取验证码！").toString();
        }
        user.put("user_password", r.param("new_psw"));
        row.put("token", "");
        return CityServer.reply(1, true);
    }

    /** Whether the app may read the SMS code itself: table settings, row sms_listen (default no). */
    static String listenAllowed(Request r) throws Exception {
        JSONObject row = r.store.first("settings", "name", "sms_listen");
        return CityServer.reply(1, row != null ? row.optInt("value") : 0);
    }

    /** The newest row of table versions for the platform and version type, or data 0 when none. */
    static String latestVersion(Request r) throws Exception {
        JSONObject latest = null;
        for (JSONObject v : r.store.where("versions", "platform", r.param("platform"))) {
            if (v.optString("version_type", "normal").equals(r.param("version_type"))
                    && (latest == null || v.getString("version").compareTo(latest.getString("version")) > 0)) {
                latest = v;
            }
        }
        return latest == null ? CityServer.reply(0, 0) : CityServer.reply(1, latest);
    }

    /** Keeps the feedback: content, contact, user type and user id. */
    static String feedback(Request r) throws Exception {
        if (r.param("content").trim().isEmpty()) {
            return CityServer.reply(0, "反馈内容不能为空");
        }
        r.store.insert("feedback", new JSONObject().put("content", r.param("content"))
                .put("contact", r.param("contact")).put("user_type", r.param("user_type")).put("uid", r.param("uid")));
        return CityServer.reply(1, true);
    }

    /** The address of the QR code image for the phone (or token) and channel: data.qrcode_url. */
    static String qrcode(Request r) throws Exception {
        if (r.param("phone").isEmpty()) {
            return CityServer.reply(0, "参数错误");
        }
        return CityServer.reply(1, new JSONObject().put("qrcode_url", "http://" + PORTAL + "/upload/qrcode/"
                + java.net.URLEncoder.encode(r.param("phone"), "UTF-8") + ".png?channel="
                + java.net.URLEncoder.encode(r.param("channel"), "UTF-8")));
    }

    /** Stores the campus profile (school, education, depart, campus) that login and profile answer. */
    static String editCollege(Request r) throws Exception {
        JSONObject user = r.store.first("users", "user_id", r.param("user_id"));
        if (user == null) {
            return CityServer.reply(0, "用户不存在");
        }
        user.put("college", new JSONObject().put("school", r.param("school")).put("education", r.param("education"))
                .put("depart", r.param("depart")).put("campus", r.param("campus")));
        return CityServer.reply(1, true);
    }

    /** The user's campus profile: data.profile. */
    static String collegeProfile(Request r) throws Exception {
        JSONObject user = r.store.first("users", "user_id", r.param("user_id"));
        if (user == null) {
            return CityServer.reply(2, "用户不存在");
        }
        JSONObject profile = user.optJSONObject("college");
        return CityServer.reply(1, new JSONObject().put("profile", profile != null ? profile : new JSONObject()
                .put("school", "").put("education", "").put("depart", "").put("campus", "")));
    }

    /** Keeps whether the device (token) wants push messages: table devices, field push (1 on, 0 off). */
    static String pushStatus(Request r) throws Exception {
        JSONObject device = r.store.first("devices", "token", r.param("token"));
        if (device == null) {
            device = r.store.insert("devices", new JSONObject().put("token", r.param("token")));
        }
        device.put("push", r.param("status"));
        return CityServer.reply(1, 1);
    }

    /** The user's coins, points and level: data.currency, integral, level_info. */
    static String points(Request r) throws Exception {
        JSONObject user = r.store.first("users", "user_id", r.param("uid"));
        if (user == null) {
            return CityServer.reply(0, "用户不存在");
        }
        JSONObject level = user.optJSONObject("level_info");
        return CityServer.reply(1, new JSONObject().put("currency", user.optInt("currency"))
                .put("integral", user.optInt("integral")).put("level_info", level != null ? level
                        : new JSONObject().put("avatar", "").put("level", "1").put("name", "新手").put("next_level_text", "")));
    }

    /** The tasks of table tasks for the channel, with the user's progress from its done_by map. */
    static String taskList(Request r) throws Exception {
        JSONObject user = r.store.first("users", "user_id", r.param("uid"));
        if (user == null) {
            return CityServer.reply(0, "用户不存在");
        }
        org.json.JSONArray list = new org.json.JSONArray();
        int unfinished = 0;
        for (JSONObject task : r.store.rows("tasks")) {
            if (!task.optString("channel", r.param("channel")).equals(r.param("channel"))) {
                continue;
            }
            JSONObject done = task.optJSONObject("done_by");
            int times = done != null ? done.optInt(r.param("uid")) : 0;
            int allowed = task.optInt("task_allow_times", 1);
            unfinished += times < allowed ? 1 : 0;
            list.put(new JSONObject(task.toString()).put("task_done_times", times)
                    .put("task_done_status", times < allowed ? 0 : 1)
                    .put("task_done_status_text", times < allowed ? "未完成" : "已完成"));
        }
        return CityServer.reply(1, new JSONObject().put("task_list", list)
                .put("unfinished_task_description", "还有" + unfinished + "个任务未完成"));
    }
}
