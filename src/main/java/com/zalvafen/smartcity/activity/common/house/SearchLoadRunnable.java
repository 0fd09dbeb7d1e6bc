/*
 * Background keyword search for the first page with no filters. It posts empty message 0 when
 * there are no results, what 1 with the result otherwise, and empty message 2 on any exception.
 */
package com.zalvafen.smartcity.activity.common.house;

import android.os.Message;

import com.zalvafen.smartcity.api.HouseApi;
import com.zalvafen.smartcity.bean.house.HouseListDataStruct;

class SearchLoadRunnable implements Runnable {

    final HouseSearchActivity host;

    SearchLoadRunnable(final HouseSearchActivity host) {
        this.host = host;
    }

    @Override
    public void run() {
        HouseApi api = HouseApi.getInstance();
        try {
            // If the result is null, reading sign.resultCount throws NullPointerException, and the
            // catch turns that into message 2.
            HouseListDataStruct sign = api.searchHouses(host.keyword, 0, -1, -1, -1, -1, -1, -1, -1.0, -1.0, -1);
            if (sign.resultCount == 0)
                host.handler.sendEmptyMessage(0);
            else {
                Message msg = host.handler.obtainMessage();
                msg.what = 1;
                msg.obj = sign;
                host.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            host.handler.sendEmptyMessage(2);
        }
        // This line is outside the try, so searching is cleared after success and after failure
        // alike, once the message has been sent.
        host.searching = false;
    }
}
