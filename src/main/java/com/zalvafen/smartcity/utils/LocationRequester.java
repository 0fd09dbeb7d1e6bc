/*
 * Contract for a location request, given an AMapLocation named marsLocation and an
 * AMapLocationListener named earthListener.
 */
package com.zalvafen.smartcity.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

public interface LocationRequester {
	void requestLocation(AMapLocation marsLocation, AMapLocationListener earthListener);
}
