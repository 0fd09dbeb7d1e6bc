/*
 * Background task that reports a WiFi login for this device and maps the reply code to UI handler
 * messages 24 to 28. For codes 1 and -3 it also stores the remaining time, the card duration and
 * the dial angle in prefs. A null reply is logged but posts no message.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.wifi;

import com.zalvafen.smartcity.api.WifiApi;
import com.zalvafen.smartcity.bean.rightmenu.WifiCardAccount;

class SecurityRequest9Task implements Runnable {
    final WifiActivity activity;

    SecurityRequest9Task(WifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WifiCardAccount wifiCardSecurityReply = null;
        WifiApi wifiApi = WifiApi.getInstance();
        int id = activity.session.getUserId();
        String pwd = "";
        // reserved ids are sent as an empty string
        if (!(id == 0 || id == 10000 || id == 1000)) {
            // For example id 42 is sent as 42, while ids 0, 1000 and 10000 skip this and keep the
            // empty string.
            pwd = new StringBuilder(String.valueOf(id)).toString();
        }
        // tempPassword falls back to wifiUser when unset, and code -2 below resets it to wifiUser,
        // so the next report uses the user account.
        if (activity.tempPassword == null) {
            activity.tempPassword = activity.wifiUser;
        }
        wifiCardSecurityReply = wifiApi.reportWifiLogin(activity.deviceId, activity.tempPassword, pwd);
        if (wifiCardSecurityReply != null) {
            WifiActivity.logMessage(activity, "第9个安全请求：" + wifiCardSecurityReply.getMessage());
        } else {
            WifiActivity.logMessage(activity, "第9个安全请求：空");
        }
        if (wifiCardSecurityReply != null) {
            int result = wifiCardSecurityReply.getCode();
            // Codes 0 and -1 only post 24 and 26; codes other than 1, 0, -1, -2 and -3 post
            // nothing.
            if (result == 0) {
                activity.uiHandler.sendEmptyMessage(24);
            } else if (1 == result) {
                // Code 1 also keeps the duration in cardDuration; duration 7200 with 1800 used
                // gives remainSeconds 5400 and initAngle 5400/7200*360 = 270.
                activity.cardDuration = Integer.parseInt(wifiCardSecurityReply.getDuration());
                activity.remainSeconds = activity.cardDuration - Integer.parseInt(wifiCardSecurityReply.getUsedTime());
                activity.initAngle = (((float) (activity.cardDuration - Integer.parseInt(wifiCardSecurityReply.getUsedTime()))) / ((float) activity.cardDuration)) * 360.0f;
                activity.prefs.putString("RealTime", new StringBuilder(String.valueOf(activity.remainSeconds)).toString());
                activity.prefs.putString("WifiCardduration", new StringBuilder(String.valueOf(activity.cardDuration)).toString());
                activity.prefs.putString("WifiCardinitAngle", new StringBuilder(String.valueOf(activity.initAngle)).toString());
                activity.uiHandler.sendEmptyMessage(25);
            } else if (-1 == result) {
                activity.uiHandler.sendEmptyMessage(26);
            } else if (-2 == result) {
                activity.tempPassword = activity.wifiUser;
                activity.uiHandler.sendEmptyMessage(27);
            } else if (-3 == result) {
                // Code -3 does the same arithmetic as code 1 but parses the duration each time it
                // is used and leaves cardDuration unchanged.
                activity.remainSeconds = Integer.parseInt(wifiCardSecurityReply.getDuration()) - Integer.parseInt(wifiCardSecurityReply.getUsedTime());
                activity.initAngle = (((float) (Integer.parseInt(wifiCardSecurityReply.getDuration()) - Integer.parseInt(wifiCardSecurityReply.getUsedTime()))) / ((float) Integer.parseInt(wifiCardSecurityReply.getDuration()))) * 360.0f;
                activity.prefs.putString("RealTime", new StringBuilder(String.valueOf(activity.remainSeconds)).toString());
                activity.prefs.putString("WifiCardduration", new StringBuilder(String.valueOf(Integer.parseInt(wifiCardSecurityReply.getDuration()))).toString());
                activity.prefs.putString("WifiCardinitAngle", new StringBuilder(String.valueOf(activity.initAngle)).toString());
                activity.uiHandler.sendEmptyMessage(28);
            }
        }
    }
}
