/*
 * Wraps a MapClickCallback as AMap's map-click listener. On each click where a callback is set, it
 * first hides the info window of every marker in MapViewUtil's shared list, then forwards the
 * tapped coordinate. With a null callback, a click does nothing at all.
 */
package com.zalvafen.smartcity.utils;

import com.amap.api.maps2d.AMap.OnMapClickListener;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;

import java.util.List;

class MapClickListener implements OnMapClickListener {
	final MapViewUtil mapView;
	private final MapClickCallback callback;

	MapClickListener(MapViewUtil mapView,MapClickCallback callback) {
		this.mapView = mapView;
		this.callback = callback;
	}

	@Override
	public void onMapClick(LatLng latLng) {
		LogUtil.log("AMapViewUtil", "AMap被点击");
		if (callback != null) {
			if (MapViewUtil.map != null) {
				LogUtil.log("AMapViewUtil","markerList != null:"+(mapView.markers != null)+","+mapView.markers.size());
				if(mapView.markers != null){
					for (Marker marker2d : ( List<Marker>)mapView.markers) {
						LogUtil.log("AMapViewUtil","marker:"+marker2d.isInfoWindowShown());
						if(marker2d.isInfoWindowShown()){
							marker2d.hideInfoWindow();
						}
						
					}
				}

			
			}
			callback.onMapClick(latLng);
		}
	}

}
