/*
 * Applies paged loading results on the result list screen's Looper thread. what 0 means there are
 * no more pages, 1 carries a HouseListDataStruct to append, and 2 reports a failed load. All three
 * end with host.finishLoading(host.listView). ResultListScrollListener sends 0, and
 * ResultListLoadRunnable sends 1 and 2.
 */
package com.zalvafen.smartcity.activity.common.house;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.smartcity.bean.house.HouseListDataStruct;

class ResultListHandler extends Handler {

    final HouseSearchResultListActivity host;

    ResultListHandler(final HouseSearchResultListActivity host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                Toast.makeText(host.context, "已经到底了！！！", 1000).show();
                host.finishLoading(host.listView);
                break;
            case 1: {
                HouseListDataStruct hlds = (HouseListDataStruct) message.obj;
                // The new page is appended before finishLoading runs, so the rows are already in
                // place when loading ends.
                host.appendHouseList(hlds);
                host.finishLoading(host.listView);
                break;
            }
            case 2:
                Toast.makeText(host.context, "加载失败，请重试！！！", 1000).show();
                host.finishLoading(host.listView);
                break;
            default:
                break;
        }
        super.handleMessage(message);
    }
}
