/*
 * Fetches the next page of the by-area search, page host.pageNum + 1, using the host's current
 * filters, and posts it as what 2. If an exception is thrown, it posts empty message 5 instead.
 * This job does not update host.pageNum itself.
 */
package com.zalvafen.smartcity.activity.common.house;

import android.os.Message;

import com.zalvafen.smartcity.api.HouseApi;
import com.zalvafen.smartcity.bean.house.HouseListDataStruct;

class SearchByAreaMoreRunnable implements Runnable {

    final HouseSearchByAreaActicity host;

    SearchByAreaMoreRunnable(final HouseSearchByAreaActicity host) {
        this.host = host;
    }

    @Override
    public void run() {
        HouseApi api = HouseApi.getInstance();
        try {
            // Unlike SearchByAreaLoadRunnable, this sends the location arguments even when
            // latitude or longitude is 0.0.
            HouseListDataStruct sign = api.searchHouses("", host.pageNum + 1,
                    host.areaType, host.buildType, host.status, host.propertyType, host.avePrice, host.order,
                    host.latitude, host.longitude, host.radius);
            Message msg = host.handler.obtainMessage();
            msg.what = 2;
            msg.obj = sign;
            host.handler.sendMessage(msg);
        } catch (Exception e) {
            host.handler.sendEmptyMessage(5);
        }
    }
}
