/*
 * Background task that reports WiFi usage time to the server and posts the outcome to the
 * activity's UI handler as message 21, 22 or 23 for reply codes 1, 0 and -1. The stored
 * WIFI_CONNECT flag picks the endpoint: a missing, empty or 0 flag uses WifiApi with the WIFIUSER
 * account, and any other value uses ApiClient with the stored channel.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.wifi;

import com.zalvafen.smartcity.api.WifiApi;
import com.zalvafen.smartcity.api.ApiClient;

class ConnectChannelTask implements Runnable {
    final WifiActivity activity;

    ConnectChannelTask(WifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int securityReplyCode;
        String timeUsed = activity.prefs.getString("WIFITIMEUSED");
        String connectFalg = activity.prefs.getString("WIFI_CONNECT");
        if (connectFalg == null || connectFalg.equals("") || connectFalg.equals("0")) {
            WifiApi wifiApi = WifiApi.getInstance();
            securityReplyCode = wifiApi.reportWifiUsed(activity.deviceId, activity.prefs.getString("WIFIUSER"), timeUsed);
        } else {
            ApiClient apiClient = ApiClient.getInstance();
            String channel = activity.prefs.getString("WIFI_CHANNEL");
            // The account key is the channel name plus _WIFIUSER, so channel x reads x_WIFIUSER; a
            // null channel reads null_WIFIUSER.
            securityReplyCode = apiClient.reportWifiUsage(activity.deviceId, channel, activity.prefs.getString(new StringBuilder(String.valueOf(channel)).append("_WIFIUSER").toString()), timeUsed);
        }
        // Any reply code other than 1, 0 or -1 posts nothing.
        if (1 == securityReplyCode) {
            activity.uiHandler.sendEmptyMessage(21);
        } else if (securityReplyCode == 0) {
            activity.uiHandler.sendEmptyMessage(22);
        } else if (-1 == securityReplyCode) {
            activity.uiHandler.sendEmptyMessage(23);
        }
    }
}
