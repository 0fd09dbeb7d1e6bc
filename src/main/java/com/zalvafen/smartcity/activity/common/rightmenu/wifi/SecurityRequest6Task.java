/*
 * Background task that applies for a WiFi card for a logged-in user, using the user id and name.
 * It logs the reply message and maps the reply code to a UI handler message that carries the
 * reply. A user who is not logged in gets message 20, and no request is made. It builds its own
 * WifiApi rather than calling getInstance().
 */
package com.zalvafen.smartcity.activity.common.rightmenu.wifi;

import android.os.Message;

import com.zalvafen.smartcity.api.WifiApi;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.rightmenu.WifiCardAccount;

class SecurityRequest6Task implements Runnable {
    final WifiActivity activity;

    SecurityRequest6Task(WifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UserSession session = UserSession.getInstance();
        if (session.isLoggedIn()) {
            WifiApi wifiApi = new WifiApi();
            // The user id is sent as its decimal string.
            WifiCardAccount securityReply = wifiApi.applyWifiCard(new StringBuilder(String.valueOf(session.getUserId())).toString(), session.getUserName());
            if (securityReply != null) {
                WifiActivity.logMessage(activity, "第6个安全请求:" + securityReply.getMessage());
            } else {
                WifiActivity.logMessage(activity, "第6个安全请求:为空");
            }
            Message message = activity.uiHandler.obtainMessage();
            // A null reply is still reported as code 17, carrying an empty WifiCardAccount, so
            // message 17 never has a null obj.
            if (securityReply == null) {
                message.what = 17;
                message.obj = new WifiCardAccount();
                activity.uiHandler.sendMessage(message);
                return;
            }
            // Codes map 1 to 14, -2 to 15, -1 to 16, 0 to 17 and 2 to 18; any other code sends
            // nothing.
            int result = securityReply.getCode();
            if (1 == result) {
                message.what = 14;
                message.obj = securityReply;
                activity.uiHandler.sendMessage(message);
            } else if (-2 == result) {
                message.what = 15;
                message.obj = securityReply;
                activity.uiHandler.sendMessage(message);
            } else if (-1 == result) {
                message.what = 16;
                message.obj = securityReply;
                activity.uiHandler.sendMessage(message);
            } else if (result == 0) {
                message.what = 17;
                message.obj = securityReply;
                activity.uiHandler.sendMessage(message);
            } else if (2 == result) {
                message.what = 18;
                message.obj = securityReply;
                activity.uiHandler.sendMessage(message);
            }
        } else {
            activity.uiHandler.sendEmptyMessage(20);
        }
    }
}
