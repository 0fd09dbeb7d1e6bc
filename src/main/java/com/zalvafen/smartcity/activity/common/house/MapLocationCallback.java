package com.zalvafen.smartcity.activity.common.house;

import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.zalvafen.smartcity.utils.LocationRequester;

/**
 * Receives the location fix asked for when no position was stored: it becomes the search centre,
 * the map moves there when autoLocate is still set (the map is then placed), and the houses around
 * it are loaded.
 */
class MapLocationCallback implements LocationRequester {

    final HouseSearchByMapActivity host;

    MapLocationCallback(final HouseSearchByMapActivity host) {
        this.host = host;
    }

    @Override
    public void requestLocation(AMapLocation location, AMapLocationListener listener) {
        if (location == null) {
            Toast.makeText(host.context, "获取位置失败", Toast.LENGTH_SHORT).show();
            return;
        }
        host.location = location;
        host.locationListener = listener;
        host.centerLat = location.getLatitude();
        host.centerLng = location.getLongitude();
        if (host.autoLocate) {
            host.mapController.moveCameraToLocation(location, host.zoomLevel);
            host.autoLocate = false;
        }
        new Thread(host.loadRunnable).start();
    }
}
