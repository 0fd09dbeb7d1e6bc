package com.zalvafen.smartcity.activity.common.house;

import android.os.Message;

import com.zalvafen.smartcity.api.HouseApi;
import com.zalvafen.smartcity.bean.house.HouseDetail;

/**
 * Loads the detail of host.houseId and posts it as 0 (null when the house does not exist). Any
 * exception posts 1.
 */
class DetailLoadRunnable implements Runnable {

    final HouseDetailAMapActivity host;

    DetailLoadRunnable(final HouseDetailAMapActivity host) {
        this.host = host;
    }

    @Override
    public void run() {
        try {
            HouseDetail detail = HouseApi.getInstance().getHouseDetail(host.houseId);
            Message msg = host.handler.obtainMessage();
            msg.what = 0;
            msg.obj = detail;
            host.handler.sendMessage(msg);
        } catch (Exception e) {
            host.handler.sendEmptyMessage(1);
        }
    }
}
