/*
 * Map click callback that ignores the clicked position; it holds the hotspot map activity but does
 * not use it.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.wifi;

import com.amap.api.maps2d.model.LatLng;
import com.zalvafen.smartcity.utils.MapClickCallback;

class NoOpLatLngCallback implements MapClickCallback {
    final WifiHotSpotSearchAMapActivity activity;

    NoOpLatLngCallback(WifiHotSpotSearchAMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng lat) {
    }
}
