/*
 * Handles keyword search results on the search screen's Looper thread. what 1 passes the result
 * object to host.openResult. what 0 (no results) and what 2 (request failed) show the same toast.
 * SearchLoadRunnable sends all three.
 */
package com.zalvafen.smartcity.activity.common.house;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SearchHandler extends Handler {

    final HouseSearchActivity host;

    SearchHandler(final HouseSearchActivity host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                Toast.makeText(host.context, "无结果数据，请重新搜索", 1000).show();
                break;
            case 1:
                Object result = message.obj;
                host.openResult(result);
                break;
            case 2:
                Toast.makeText(host.context, "无结果数据，请重新搜索", 1000).show();
                break;
            default:
                break;
        }
        super.handleMessage(message);
    }
}
