package com.zalvafen.smartcity.activity.common.house;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.smartcity.bean.house.HouseListDataStruct;

/**
 * Replies of the nearby search threads, with the area screen's codes: 0 the first page
 * (NearLoadRunnable, obj may be null), 1 the first load failed, 2 a further page
 * (NearLocateRunnable), 3 every page is already loaded, 5 a further page failed. The list's
 * loading state is ended through onListLoaded only for 2, 3 and 5, when the list exists.
 */
class NearHandler extends Handler {

    final HouseSearchByNearActicity host;

    NearHandler(final HouseSearchByNearActicity host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                host.showHouseList((HouseListDataStruct) message.obj);
                host.updatePriceText();
                if (message.obj == null)
                    Toast.makeText(host.context, "无结果数据，请重新搜索", Toast.LENGTH_SHORT).show();
                host.loading = false;
                break;
            case 1:
                Toast.makeText(host.context, "加载失败，请重试！", Toast.LENGTH_SHORT).show();
                host.loading = false;
                break;
            case 2:
                host.refreshList((HouseListDataStruct) message.obj);
                host.onListLoaded(host.listView);
                break;
            case 3:
                Toast.makeText(host.context, "已经到底了！", Toast.LENGTH_SHORT).show();
                host.onListLoaded(host.listView);
                break;
            case 5:
                Toast.makeText(host.context, "加载失败，请重试！", Toast.LENGTH_SHORT).show();
                host.onListLoaded(host.listView);
                break;
            default:
                break;
        }
    }
}
