/*
 * Loads the apply status for the activity's channel into dataMap, then sends 29 if a map came back
 * or 30 if not. The field is written before either message goes out.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import com.zalvafen.smartcity.api.ApiClient;

class WifiCardLoadTask implements Runnable {
    private final LifeWifiActivity activity;

    WifiCardLoadTask(LifeWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ApiClient apiClient = ApiClient.getInstance();
        activity.dataMap = apiClient.getWifiApplyStatus(activity.channelPrefix);

        if (activity.dataMap != null) {
            activity.uiHandler.sendEmptyMessage(29);
            return;
        }

        activity.uiHandler.sendEmptyMessage(30);
    }
}
