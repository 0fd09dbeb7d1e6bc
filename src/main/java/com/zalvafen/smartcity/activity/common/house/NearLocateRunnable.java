package com.zalvafen.smartcity.activity.common.house;

import android.os.Message;

import com.zalvafen.smartcity.api.HouseApi;
import com.zalvafen.smartcity.bean.house.HouseListDataStruct;

/**
 * Fetches the page after pageNum around the same position with the same filters. It posts 2 with
 * the data and 5 on any exception.
 */
class NearLocateRunnable implements Runnable {

    final HouseSearchByNearActicity host;

    NearLocateRunnable(final HouseSearchByNearActicity host) {
        this.host = host;
    }

    @Override
    public void run() {
        HouseApi api = HouseApi.getInstance();
        try {
            HouseListDataStruct sign = api.searchHouses("", host.pageNum + 1, host.areaType, host.buildType,
                    host.status, host.propertyType, host.avePrice, host.order, host.latitude, host.longitude,
                    host.radius);
            Message msg = host.handler.obtainMessage();
            msg.what = 2;
            msg.obj = sign;
            host.handler.sendMessage(msg);
        } catch (Exception e) {
            host.handler.sendEmptyMessage(5);
        }
    }
}
