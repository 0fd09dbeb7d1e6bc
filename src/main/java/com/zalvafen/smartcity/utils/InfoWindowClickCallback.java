/*
 * Callback that receives the marker whose info window was tapped.
 */
package com.zalvafen.smartcity.utils;

import com.amap.api.maps2d.model.Marker;

public interface InfoWindowClickCallback {
	void onInfoWindowClick(Marker marker);
}
