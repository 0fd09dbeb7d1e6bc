/*
 * Callback contract taking an AMapLocation named marsLocation with an AMapLocationListener named
 * earthListener.
 */
package com.zalvafen.smartcity.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

public interface LocationNotifier {
	void notifyLocation(AMapLocation marsLocation, AMapLocationListener earthListener);
}
