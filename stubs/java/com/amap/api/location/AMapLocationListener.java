// Stand-in for AMap location's AMapLocationListener (com.amap.api.location, the old SDK whose listener
// is also an android.location.LocationListener).
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}
