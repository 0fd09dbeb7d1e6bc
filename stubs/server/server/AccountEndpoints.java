package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Accounts and payments. The portal keeps the user's water/electricity account numbers
 * (api.UserAccountApi, LoadBillsTask), ETC cards, pay records, and the traffic account's cars and
 * driving licences (api.LicenceVehicleApi). The pay platform (utils.PaymentApiClient) answers
 * captchas, bill queries by captcha and prepay; api.PaymentManager fetches signed orders. Nothing
 * here marks an order paid: prepay and getOrderInfo store it unpaid.
 * Tables: pay_accounts, pay_records, etcs, vehicles, user_vehicles, user_licences, captchas, bills,
 * bill_queries, orders.
 */
class AccountEndpoints {
    static final String PORTAL = "www.city-portal.example";
    static final String PAY = "payment.example";
    static final String VEHICLES = "www.portal.example";
    static final String[] TYPES = {"", "water", "electricity"};

    static void register(CityServer s) {
        for (int type = 1; type <= 2; type++) {
            String name = TYPES[type], code = String.valueOf(type);
            s.on(PORTAL, "/api/user/get_user_" + name + "_accounts", r -> accounts(r, code));
            s.on(PORTAL, "/api/user/add_user_" + name + "_account", r -> addAccount(r, code));
            s.on("www.smartcity-service.example", "/api/user/add_user_" + name + "_account", r -> addAccount(r, code));
            s.on(PORTAL, "/api/user/del_user_" + name + "_account", r -> deleteAccounts(r, code));
        }
        s.on(PORTAL, "/api/pay_rec/get_rec", AccountEndpoints::payRecords);
        s.on(PORTAL, "/api/user/get_user_etcs", AccountEndpoints::etcs);
        s.on("www.smartcity.example", "/api/user/add_user_etc", AccountEndpoints::addEtc);
        s.on(VEHICLES, "/api/query/vehicle", AccountEndpoints::queryVehicle);
        s.on(VEHICLES, "/api/user/get_user_vehicles", r -> userRows(r, "user_vehicles", "vehicles"));
        s.on(VEHICLES, "/api/user/add_user_vehicle", r -> addUserRow(r, "user_vehicles", "number", "name", "sfzmhm", "vehicle_type", "register_date"));
        s.on(VEHICLES, "/api/user/get_user_driving_licences", r -> userRows(r, "user_licences", "driving_licences"));
        s.on(VEHICLES, "/api/user/add_user_driving_licence", r -> addUserRow(r, "user_licences", "number", "file_number", "name"));
        s.on(PAY, "/pay/captcha/key", AccountEndpoints::captchaKey);
        s.on(PAY, "/pay/captcha/image", AccountEndpoints::captchaImage);
        s.on(PAY, "/pay/bill/query", AccountEndpoints::billQuery);
        s.on(PAY, "/pay/bill/result", AccountEndpoints::billResult);
        s.on(PAY, "/pay/bill/prepay", AccountEndpoints::prepay);
        s.on("www.cityportal.example", "/pay/main/getOrderInfo", AccountEndpoints::orderInfo);
    }

    /** The pay platform's answer: {"resp": resp, "msg": msg, "params": params}. */
    static String pay(String resp, String msg, JSONObject params) throws Exception {
        return new JSONObject().put("resp", resp).put("msg", msg).put("params", params).toString();
    }

    static boolean live(JSONObject row) {
        return !row.optBoolean("deleted");
    }

    /** The user's accounts of the type, as PayAccountParser reads them (id, number, name, last_pay_time). */
    static String accounts(Request r, String type) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject row : r.store.where("pay_accounts", "user_id", r.param("user_id"))) {
            if (live(row) && row.getString("type").equals(type)) {
                list.put(new JSONObject().put("id", row.get("id").toString()).put("number", row.getString("number"))
                        .put("name", row.getString("name")).put("last_pay_time", row.optString("last_pay_time")));
            }
        }
        return CityServer.reply(1, new JSONObject().put("accounts", list));
    }

    /** Binds an account number to the user: retcode -2 when already bound. */
    static String addAccount(Request r, String type) throws Exception {
        String number = r.param("account_number");
        for (JSONObject row : r.store.where("pay_accounts", "user_id", r.param("user_id"))) {
            if (live(row) && row.getString("type").equals(type) && row.getString("number").equals(number)) {
                return CityServer.reply(-2, "");
            }
        }
        int id = r.store.nextId("pay_accounts", "id");
        r.store.insert("pay_accounts", new JSONObject().put("id", id).put("user_id", r.param("user_id")).put("type", type)
                .put("number", number).put("name", r.param("account_name")).put("last_pay_time", ""));
        return CityServer.reply(1, new JSONObject().put("id", String.valueOf(id)).put("number", number)
                .put("name", r.param("account_name")).put("last_pay_time", ""));
    }

    /** Removes the user's accounts whose ids are in the "|"-joined id list. */
    static String deleteAccounts(Request r, String type) throws Exception {
        for (String id : r.param("id").split("\\|")) {
            JSONObject row = r.store.first("pay_accounts", "id", id);
            if (row != null && row.get("user_id").toString().equals(r.param("user_id")) && row.getString("type").equals(type)) {
                row.put("deleted", true);
            }
        }
        return CityServer.reply(1, "");
    }

    /** The user's payments of one account and type: [{pay_amount, created}]. */
    static String payRecords(Request r) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject row : r.store.where("pay_records", "third_acc", r.param("third_acc"))) {
            if (row.get("user_id").toString().equals(r.param("user_id")) && row.getString("type").equals(r.param("type"))) {
                list.put(new JSONObject().put("pay_amount", row.getString("pay_amount")).put("created", row.getString("created")));
            }
        }
        return CityServer.reply(1, list);
    }

    static String etcs(Request r) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject row : r.store.where("etcs", "user_id", r.param("user_id"))) {
            list.put(new JSONObject().put("id", row.get("id").toString()).put("number", row.getString("number"))
                    .put("name", row.getString("name")).put("color", row.getString("color"))
                    .put("last_pay_time", row.optString("last_pay_time")));
        }
        return CityServer.reply(1, new JSONObject().put("etcs", list));
    }

    static String addEtc(Request r) throws Exception {
        int id = r.store.nextId("etcs", "id");
        r.store.insert("etcs", new JSONObject().put("id", id).put("user_id", r.param("user_id")).put("number", r.param("number"))
                .put("name", r.param("name")).put("color", r.param("color")));
        return CityServer.reply(1, new JSONObject().put("id", String.valueOf(id)));
    }

    /** The registered vehicle with this plate, plate type and owner's id card: owner SYR, registered CCDJRQ. */
    static String queryVehicle(Request r) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject row : r.store.where("vehicles", "hphm", r.param("hphm"))) {
            if (row.getString("hpzl").equals(r.param("hpzl")) && row.getString("sfzmhm").equals(r.param("sfzmhm"))) {
                list.put(new JSONObject().put("SYR", row.optString("SYR")).put("CCDJRQ", row.optString("CCDJRQ")));
            }
        }
        return CityServer.reply(1, new JSONObject().put("vehicle", list));
    }

    static String userRows(Request r, String table, String key) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject row : r.store.where(table, "user_id", r.param("user_id"))) {
            list.put(row);
        }
        return CityServer.reply(1, new JSONObject().put(key, list));
    }

    /** Adds a row of the given fields for the user; the answer carries it with its id. */
    static String addUserRow(Request r, String table, String... fields) throws Exception {
        JSONObject row = new JSONObject().put("id", String.valueOf(r.store.nextId(table, "id"))).put("user_id", r.param("user_id"));
        for (String field : fields) {
            row.put(field, r.param(field));
        }
        return CityServer.reply(1, r.store.insert(table, row));
    }

    /** A new captcha: its key; the code (four digits) is kept for the image and the check. */
    static String captchaKey(Request r) throws Exception {
        String key = UUID.randomUUID().toString();
        String code = String.valueOf(1000 + (int) (Math.random() * 9000));
        r.store.insert("captchas", new JSONObject().put("key", key).put("code", code));
        return pay("00", "", new JSONObject().put("key", key));
    }

    /** The captcha's digits drawn as seven-segment figures, as a PNG. */
    static String captchaImage(Request r) throws Exception {
        JSONObject captcha = r.store.first("captchas", "key", r.param("key"));
        String code = captcha == null ? "" : captcha.getString("code");
        int[] masks = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};
        int[][] segments = {{1, 0, 6, 1}, {7, 1, 1, 6}, {7, 8, 1, 6}, {1, 14, 6, 1}, {0, 8, 1, 6}, {0, 1, 1, 6}, {1, 7, 6, 1}};
        BufferedImage image = new BufferedImage(12 * code.length() + 4, 20, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        for (int i = 0; i < code.length(); i++) {
            int mask = masks[code.charAt(i) - '0'];
            for (int s = 0; s < 7; s++) {
                if ((mask >> s & 1) != 0) {
                    g.fillRect(3 + 12 * i + segments[s][0], 2 + segments[s][1], segments[s][2], segments[s][3]);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        r.contentType = "image/png";
        r.bytes = out.toByteArray();
        return "";
    }

    /**
     * A bill query: the captcha must match (it is used up); the bill is the one of the product whose
     * account field (user_no, or plate for ETC) is the one asked. The answer's qn fetches it.
     */
    static String billQuery(Request r) throws Exception {
        JSONObject captcha = r.store.first("captchas", "key", r.param("key"));
        if (captcha == null || !captcha.getString("code").equals(r.param("captcha"))) {
            return pay("01", "验证码错误", new JSONObject());
        }
        captcha.put("key", "");
        for (JSONObject bill : r.store.where("bills", "product_code", r.param("product_code"))) {
            String field = bill.has("plate") ? "plate" : "user_no";
            if (bill.getString(field).equals(r.param(field))) {
                String qn = UUID.randomUUID().toString();
                r.store.insert("bill_queries", new JSONObject().put("qn", qn).put("bill", bill));
                return pay("00", "", new JSONObject().put("qn", qn));
            }
        }
        return pay("02", "未查询到账单", new JSONObject());
    }

    static JSONObject field(String name, String value) throws Exception {
        return new JSONObject().put("name", name).put("value", value);
    }

    /** The queried bill: code, title, form values (bill id, user name, amount; for ETC the card's details and its bills). */
    static String billResult(Request r) throws Exception {
        JSONObject query = r.store.first("bill_queries", "qn", r.param("qn"));
        if (query == null) {
            return pay("01", "查询流水号有误", new JSONObject());
        }
        JSONObject bill = query.getJSONObject("bill");
        JSONObject out = new JSONObject().put("code", bill.getString("product_code")).put("title", bill.getString("company"));
        JSONArray form = new JSONArray();
        String[] names = bill.has("plate") ? new String[] {"owner", "plate", "balance", "overdue", "overdue_fine", "special_min"}
                : new String[] {"bill_id", "user_name", "amount"};
        for (String name : names) {
            form.put(field(name, bill.getString(name)));
        }
        out.put("form", form);
        if (bill.has("items")) {
            out.put("items", bill.getJSONArray("items"));
        }
        return pay("00", "", new JSONObject().put("status", "00").put("bill", out));
    }

    /** Registers an unpaid order for the bill and amount; its tn goes to the pay plug-in. */
    static String prepay(Request r) throws Exception {
        String tn = UUID.randomUUID().toString().replace("-", "");
        r.store.insert("orders", new JSONObject().put("tn", tn).put("busscode", r.param("busscode"))
                .put("bill_id", r.param("bill_id")).put("amount", r.param("amount")).put("status", "unpaid"));
        return pay("00", "", new JSONObject().put("tn", tn));
    }

    /**
     * A signed order for PayMainActivity: ordertype is the order type asked (1 UnionPay, 2 Alipay, 3
     * Bestpay, 4 UPOMP), data the order text for the plug-in, sign the MD5 of busscode, data, ordernum,
     * ordertype and timestamp (as the app's SignUtil/HashUtil stand-ins compute it). Stored unpaid.
     */
    static String orderInfo(Request r) throws Exception {
        String number = r.param("order_number"), busscode = r.param("buss_code"), type = r.param("order_type");
        String timestamp = String.valueOf(System.currentTimeMillis());
        String data = "out_trade_no=" + number + "&subject=" + r.param("order_subject") + "&total_fee=" + r.param("order_fee");
        r.store.insert("orders", new JSONObject().put("tn", number).put("busscode", busscode).put("amount", r.param("order_fee"))
                .put("status", "unpaid"));
        java.security.MessageDigest md5 = java.security.MessageDigest.getInstance("MD5");
        StringBuilder sign = new StringBuilder();
        for (byte b : md5.digest((busscode + data + number + type + timestamp).getBytes("UTF-8"))) {
            sign.append(String.format("%02x", b & 0xff));
        }
        return new JSONObject().put("status", 0).put("errmsg", "").put("ordernum", number).put("busscode", busscode)
                .put("ordertype", type).put("data", data).put("timestamp", timestamp).put("sign", sign).toString();
    }
}
