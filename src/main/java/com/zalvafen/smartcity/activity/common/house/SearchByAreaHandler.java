package com.zalvafen.smartcity.activity.common.house;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.smartcity.bean.house.HouseListDataStruct;

/**
 * Replies of the area search threads: 0 the first page (SearchByAreaLoadRunnable, obj may be
 * null), 1 the first load failed, 2 a further page (SearchByAreaMoreRunnable), 3 every page is
 * already loaded, 5 a further page failed. Every outcome ends the list's loading state.
 */
class SearchByAreaHandler extends Handler {

    final HouseSearchByAreaActicity host;

    SearchByAreaHandler(final HouseSearchByAreaActicity host) {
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
                break;
            case 1:
                Toast.makeText(host.context, "加载失败，请重试！", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                host.refreshList((HouseListDataStruct) message.obj);
                break;
            case 3:
                Toast.makeText(host.context, "已经到底了！", Toast.LENGTH_SHORT).show();
                break;
            case 5:
                Toast.makeText(host.context, "加载失败，请重试！", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
        host.onListLoaded(host.listView);
    }
}
