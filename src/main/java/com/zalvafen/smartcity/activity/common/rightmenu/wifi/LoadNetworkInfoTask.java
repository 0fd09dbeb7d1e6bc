/*
 * Background task that loads WiFi information for the session user into the activity's menuItems
 * and posts message 29 when the result is non-null, otherwise 30.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.wifi;

import com.zalvafen.smartcity.api.WifiApi;
import com.zalvafen.smartcity.bean.global.UserSession;

class LoadNetworkInfoTask implements Runnable {
    final WifiActivity activity;

    LoadNetworkInfoTask(WifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UserSession session = UserSession.getInstance();
        WifiApi wifiApi = WifiApi.getInstance();
        // The user id is passed as its decimal string.
        activity.menuItems = wifiApi.getWifiInformation(new StringBuilder(String.valueOf(session.getUserId())).toString());
        if (activity.menuItems != null) {
            activity.uiHandler.sendEmptyMessage(29);
        } else {
            activity.uiHandler.sendEmptyMessage(30);
        }
    }
}
