package com.zalvafen.smartcity.activity.common.house;

import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.zalvafen.smartcity.utils.LocationRequester;

/**
 * Receives the location fix asked for when no position was stored, then starts the first load
 * around it. A null fix only shows a toast.
 */
class NearLocationCallback implements LocationRequester {

    final HouseSearchByNearActicity host;

    NearLocationCallback(final HouseSearchByNearActicity host) {
        this.host = host;
    }

    @Override
    public void requestLocation(AMapLocation location, AMapLocationListener listener) {
        if (location == null) {
            Toast.makeText(host.context, "获取位置失败", Toast.LENGTH_SHORT).show();
            return;
        }
        host.latitude = location.getLatitude();
        host.longitude = location.getLongitude();
        new Thread(host.loadRunnable).start();
    }
}
