package com.zalvafen.smartcity.activity.common.house;

import com.amap.api.maps2d.model.LatLng;

/**
 * Once the map has loaded, it is centred on the search centre when that is already known; the map
 * is then placed (autoLocate cleared).
 */
class MapLoadedCallback implements com.zalvafen.smartcity.utils.MapLoadedCallback {

    final HouseSearchByMapActivity host;

    MapLoadedCallback(final HouseSearchByMapActivity host) {
        this.host = host;
    }

    @Override
    public void onMapLoaded() {
        if (host.autoLocate && host.centerLat != 0 && host.centerLng != 0) {
            host.mapController.moveCameraToLatLng(new LatLng(host.centerLat, host.centerLng), host.zoomLevel);
            host.autoLocate = false;
        }
    }
}
