/*
 * Background task that fetches the WiFi card the logged-in user has already applied for. On code 1
 * it derives the remaining seconds and the starting dial angle, saves them with the duration in
 * prefs, and posts message 19 with the reply. Code 0 posts 11. Code -1, a null reply or a
 * logged-out user posts 12, and other codes post nothing.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.wifi;

import android.os.Message;

import com.zalvafen.smartcity.api.WifiApi;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.rightmenu.WifiCardAccount;

class SecurityRequest7Task implements Runnable {
    final WifiActivity activity;

    SecurityRequest7Task(WifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UserSession session = UserSession.getInstance();
        if (session.isLoggedIn()) {
            WifiApi wifiApi = WifiApi.getInstance();
            WifiCardAccount securityReply = wifiApi.getAppliedWifiCard(new StringBuilder(String.valueOf(session.getUserId())).toString(), session.getUserName());
            if (securityReply != null) {
                WifiActivity.logMessage(activity, "第7个安全请求：" + securityReply.getMessage());
            } else {
                WifiActivity.logMessage(activity, "第7个安全请求：空");
            }
            if (securityReply == null) {
                activity.uiHandler.sendEmptyMessage(12);
                return;
            }
            int result = securityReply.getCode();
            if (1 == result) {
                // Duration and used time arrive as strings and are parsed as ints, so a
                // non-numeric value throws NumberFormatException on this thread.
                int duration = Integer.parseInt(securityReply.getDuration());
                activity.remainSeconds = duration - Integer.parseInt(securityReply.getUsedTime());
                activity.prefs.putString("RealTime", new StringBuilder(String.valueOf(activity.remainSeconds)).toString());
                // The angle is the remaining share of a full circle: duration 3600 with 900 used
                // gives 2700/3600*360 = 270 degrees; a duration of 0 makes the float division give
                // NaN or an infinity rather than throw.
                activity.initAngle = (((float) (duration - Integer.parseInt(securityReply.getUsedTime()))) / ((float) duration)) * 360.0f;
                activity.prefs.putString("WifiCardduration", new StringBuilder(String.valueOf(duration)).toString());
                activity.prefs.putString("WifiCardinitAngle", new StringBuilder(String.valueOf(activity.initAngle)).toString());
                Message message = activity.uiHandler.obtainMessage();
                message.what = 19;
                message.obj = securityReply;
                activity.uiHandler.sendMessage(message);
            } else if (result == 0) {
                activity.uiHandler.sendEmptyMessage(11);
            } else if (-1 == result) {
                activity.uiHandler.sendEmptyMessage(12);
            }
        } else {
            activity.uiHandler.sendEmptyMessage(12);
        }
    }
}
