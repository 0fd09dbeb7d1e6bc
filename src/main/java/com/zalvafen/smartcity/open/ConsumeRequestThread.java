/*
 * Background thread that posts a points-consumption request for one order and hands the raw
 * response text to a handler. It builds a form map from the order fields plus the current user id
 * and a millisecond timestamp, and sends it through NetUtils.postMapSigned. The reply is logged
 * and delivered as message 0, so the network call stays off the caller's thread and the handler
 * decides what the response means.
 */
package com.zalvafen.smartcity.open;

import android.os.Handler;
import android.os.Message;

import com.zalvafen.smartcity.api.NetUtils;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

class ConsumeRequestThread extends Thread {
    final PayMainActivity activity;
    private final String         busCode;
    private final Handler        handler;
    private final String         orderNumber;
    private final String         orderSubject;
    private final String         consume;

    ConsumeRequestThread(PayMainActivity activity, String busCode, String orderNumber, String orderSubject, String consume, Handler handler) {
        this.activity = activity;
        this.busCode = busCode;
        this.orderNumber = orderNumber;
        this.orderSubject = orderSubject;
        this.consume = consume;
        this.handler = handler;
    }

    @Override
    public void run() {
        int userId = UserSession.getInstance().getUserId();
        // The timestamp is taken on each run, so every request is signed with a fresh value.
        String timestamp = String.valueOf(System.currentTimeMillis());

        Map params = new HashMap();
        params.put("buss_code", this.busCode);
        params.put("order_number", this.orderNumber);
        params.put("order_subject", this.orderSubject);
        params.put("consume", this.consume);
        // The int user id is sent as its decimal string, so 42 becomes "42".
        params.put("user_id", new StringBuilder(String.valueOf(userId)).toString());
        params.put("timestamp", timestamp);
        String response = NetUtils.postMapSigned("http://payment.example/pay/main/jifen_consume", params);
        // String.valueOf turns a null response into the text "null" for the log, while obj below
        // still carries the null itself.
        LogUtil.log("PayActivity", (new StringBuilder(String.valueOf(response))).toString());
        Message message = new Message();
        message.what = 0;
        message.obj = response;
        this.handler.sendMessage(message);
    }
}
