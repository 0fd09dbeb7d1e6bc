/*
 * Callback that receives the map coordinate tapped, forwarded by MapClickListener.
 */
package com.zalvafen.smartcity.utils;

import com.amap.api.maps2d.model.LatLng;

public interface MapClickCallback {
	void onMapClick(LatLng latLng);
}
