/*
 * Location callback for the hotspot map screen that ignores the location and listener it is given
 * and instead shows the activity's POI items as markers, then zooms the map to fit them.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.wifi;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.zalvafen.smartcity.utils.LocationRequester;

class MapLocationHandler implements LocationRequester {
    final WifiHotSpotSearchAMapActivity activity;

    MapLocationHandler(WifiHotSpotSearchAMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestLocation(AMapLocation aMapLocation, AMapLocationListener listener) {
        activity.mapController.showPoiMarkers(activity.poiItems);
        activity.mapController.zoomToPoiItems(activity.poiItems);
    }
}
