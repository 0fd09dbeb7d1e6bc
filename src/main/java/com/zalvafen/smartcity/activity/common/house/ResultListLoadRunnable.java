/*
 * Runs off the UI thread. It asks HouseApi for another page of keyword results and posts the
 * result to host.handler as what 1. If the call throws, it posts empty message 2.
 */
package com.zalvafen.smartcity.activity.common.house;

import android.os.Message;

import com.zalvafen.smartcity.api.HouseApi;
import com.zalvafen.smartcity.bean.house.HouseListDataStruct;

class ResultListLoadRunnable implements Runnable {

    final HouseSearchResultListActivity host;

    ResultListLoadRunnable(final HouseSearchResultListActivity host) {
        this.host = host;
    }

    @Override
    public void run() {
        HouseApi api = HouseApi.getInstance();
        try {
            // The page argument is host.totalCount + 1. Every other filter argument is -1, the
            // same as in SearchLoadRunnable's keyword search.
            HouseListDataStruct sign = api.searchHouses(host.keywords,
                    host.totalCount + 1, -1, -1, -1, -1, -1, -1, -1.0, -1.0, -1);
            Message msg = host.handler.obtainMessage();
            msg.what = 1;
            msg.obj = sign;
            host.handler.sendMessage(msg);
        } catch (Exception e) {
            host.handler.sendEmptyMessage(2);
        }
    }
}
