package com.zalvafen.smartcity.activity.common.house;

import android.os.Message;

import com.zalvafen.smartcity.api.HouseApi;
import com.zalvafen.smartcity.bean.house.HouseListDataStruct;

/**
 * Loads the first page of houses around host.latitude/longitude within host.radius and posts it
 * as 0. Any exception posts 1.
 */
class NearLoadRunnable implements Runnable {

    final HouseSearchByNearActicity host;

    NearLoadRunnable(final HouseSearchByNearActicity host) {
        this.host = host;
    }

    @Override
    public void run() {
        HouseApi api = HouseApi.getInstance();
        try {
            HouseListDataStruct sign = api.searchHouses("", 0, host.areaType, host.buildType, host.status,
                    host.propertyType, host.avePrice, host.order, host.latitude, host.longitude, host.radius);
            if (sign != null) {
                host.pageNum = sign.pageNum;
                host.pageCount = sign.pageCount;
            }
            Message msg = host.handler.obtainMessage();
            msg.what = 0;
            msg.obj = sign;
            host.handler.sendMessage(msg);
        } catch (Exception e) {
            host.handler.sendEmptyMessage(1);
        }
    }
}
