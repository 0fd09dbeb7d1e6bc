package com.zalvafen.smartcity.activity.common.house;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.CameraPosition;

/**
 * Once the screen has placed the map (autoLocate cleared), a move or zoom to a new centre makes it
 * the search centre and the houses around it are loaded.
 */
class MapCameraChangeListener implements AMap.OnCameraChangeListener {

    final HouseSearchByMapActivity host;

    MapCameraChangeListener(final HouseSearchByMapActivity host) {
        this.host = host;
    }

    @Override
    public void onCameraChange(CameraPosition position) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        host.zoomLevel = position.zoom;
        if (host.autoLocate || (Math.abs(position.target.latitude - host.centerLat) < 1e-5
                && Math.abs(position.target.longitude - host.centerLng) < 1e-5))
            return;
        host.centerLat = position.target.latitude;
        host.centerLng = position.target.longitude;
        new Thread(host.loadRunnable).start();
    }
}
