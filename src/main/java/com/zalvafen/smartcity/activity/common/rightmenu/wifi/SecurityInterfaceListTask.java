/*
 * Background task that asks the server to raise the WiFi apply count for the session user. It logs
 * the returned strings and hands the list to the UI handler as message 32, or posts message 31
 * when the reply is null.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.wifi;

import android.os.Message;

import com.zalvafen.smartcity.api.WifiApi;
import com.zalvafen.smartcity.bean.global.UserSession;

import java.util.ArrayList;
import java.util.Iterator;

class SecurityInterfaceListTask implements Runnable {
    final WifiActivity activity;

    SecurityInterfaceListTask(WifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UserSession session = UserSession.getInstance();
        // Each string is appended after a single leading comma with no separators between items,
        // so the replies a and b are logged as ,ab.
        String msg = ",";
        ArrayList<String> wifiCardSecurityReply = WifiApi.getInstance().increaseApplyWifiCount(new StringBuilder(String.valueOf(session.getUserId())).toString());
        if (wifiCardSecurityReply != null) {
            Iterator it = wifiCardSecurityReply.iterator();
            while (it.hasNext()) {
                msg = new StringBuilder(String.valueOf(msg)).append((String) it.next()).toString();
            }
            WifiActivity.logMessage(activity, "第10个安全接口：" + msg);
        } else {
            WifiActivity.logMessage(activity, "第10个安全接口：空");
        }
        Message message = activity.uiHandler.obtainMessage();
        if (wifiCardSecurityReply == null) {
            activity.uiHandler.sendEmptyMessage(31);
            return;
        }
        // The reply list itself goes in obj, so the handler receives the same list that was
        // logged.
        message.what = 32;
        message.obj = wifiCardSecurityReply;
        activity.uiHandler.sendMessage(message);
    }
}
