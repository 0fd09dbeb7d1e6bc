/*
 * Callback run when AMap reports that the map has finished loading.
 */
package com.zalvafen.smartcity.utils;

public interface MapLoadedCallback {
	void onMapLoaded();
}
