/*
 * Reports the locally counted used time to the server. Result code 1 sends 21, 0 sends 22 and -1
 * sends 23; any other code sends nothing. The WIFI_CONNECT flag written by the handler decides
 * which API is called.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import com.zalvafen.smartcity.api.WifiApi;
import com.zalvafen.smartcity.api.ApiClient;

class WifiTimeSyncTask implements Runnable {
    private final LifeWifiActivity activity;

    WifiTimeSyncTask(LifeWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String timeUsed = activity.prefs.getString("WIFITIMEUSED");
        int resultCode = 0;

        String connectionStatus = activity.prefs.getString("WIFI_CONNECT");

        // A flag that is set and not "0" means a channel session was started here. In that case
        // the channel and its per-channel user are read and ApiClient is used; otherwise WifiApi
        // gets the plain WIFIUSER entry.
        if (connectionStatus != null && !connectionStatus.equals("") && !connectionStatus.equals("0")) {
            ApiClient apiClient = ApiClient.getInstance();
            String channelId = activity.prefs.getString("WIFI_CHANNEL");
            String userId = activity.prefs.getString(channelId + "_WIFIUSER");
            resultCode = apiClient.reportWifiUsage(activity.androidId, channelId, userId, timeUsed);
        } else {
            WifiApi wifiApi = WifiApi.getInstance();
            String userId = activity.prefs.getString("WIFIUSER");
            resultCode = wifiApi.reportWifiUsed(activity.androidId, userId, timeUsed);
        }

        if (1 == resultCode) {
            activity.uiHandler.sendEmptyMessage(21);
        } else if (resultCode == 0) {
            activity.uiHandler.sendEmptyMessage(22);
        } else if (-1 == resultCode) {
            activity.uiHandler.sendEmptyMessage(23);
        }
    }
}
