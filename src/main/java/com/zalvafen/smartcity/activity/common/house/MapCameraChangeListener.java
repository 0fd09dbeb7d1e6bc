package com.zalvafen.smartcity.activity.common.house;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.CameraPosition;

/**
 * When the user has moved or zoomed the map, the new centre becomes the search centre and the
 * houses around it are loaded.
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
        host.centerLat = position.target.latitude;
        host.centerLng = position.target.longitude;
        host.zoomLevel = position.zoom;
        new Thread(host.loadRunnable).start();
    }
}
