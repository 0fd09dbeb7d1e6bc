/*
 * Background job that runs the first filtered search for the by-area screen. It posts what 0 with
 * the result, or empty message 1 if HouseApi throws. It also copies pageNum and pageCount from the
 * result into the host, and SearchByAreaMoreRunnable then asks for pageNum + 1.
 */
package com.zalvafen.smartcity.activity.common.house;

import android.os.Message;

import com.zalvafen.smartcity.api.HouseApi;
import com.zalvafen.smartcity.bean.house.HouseListDataStruct;

class SearchByAreaLoadRunnable implements Runnable {

    final HouseSearchByAreaActicity host;

    SearchByAreaLoadRunnable(final HouseSearchByAreaActicity host) {
        this.host = host;
    }

    @Override
    public void run() {
        HouseApi api = HouseApi.getInstance();
        try {
            HouseListDataStruct sign;
            // If either coordinate is exactly 0.0, the search is sent without a location: -1.0,
            // -1.0 and radius -1 replace host.latitude, host.longitude and host.radius.
            if (host.latitude == 0.0 || host.longitude == 0.0)
                sign = api.searchHouses("", 0, host.areaType, host.buildType, host.status, host.propertyType,
                        host.avePrice, host.order, -1.0, -1.0, -1);
            else
                sign = api.searchHouses("", 0, host.areaType, host.buildType, host.status, host.propertyType,
                        host.avePrice, host.order, host.latitude, host.longitude, host.radius);
            // A null result still reaches the handler as what 0 with a null obj. The paging fields
            // are left unchanged.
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
