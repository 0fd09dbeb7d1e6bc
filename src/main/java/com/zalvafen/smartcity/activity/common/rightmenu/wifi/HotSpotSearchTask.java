/*
 * Background task that fetches hotspots for the activity's keyword, position and radius. It stores
 * both the hotspots and the POI items built from them on the activity, then signals the handler
 * with message 0.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.wifi;

import com.zalvafen.smartcity.api.WifiApi;

class HotSpotSearchTask implements Runnable {
    final WifiHotSpotSearchActivity activity;

    HotSpotSearchTask(WifiHotSpotSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WifiApi wifiApi = WifiApi.getInstance();

        try {
            activity.hotSpots = wifiApi.getHotspots(activity.keyword, activity.latitude, activity.longitude, activity.radius);
            activity.poiItems = activity.buildPoiItems(activity.hotSpots);

            // A null POI list, or any exception from the fetch or the build, yields message 15
            // instead.
            if (activity.poiItems == null)
                activity.handler.sendEmptyMessage(15);
            else
                activity.handler.sendEmptyMessage(0);
        } catch (Exception e) {
            activity.handler.sendEmptyMessage(15);
        }
    }
}
