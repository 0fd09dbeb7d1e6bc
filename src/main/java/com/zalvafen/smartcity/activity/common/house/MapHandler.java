package com.zalvafen.smartcity.activity.common.house;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.List;

/**
 * 0 carries the houses around the map centre as points, which replace the markers on the map; 1
 * means the search failed.
 */
class MapHandler extends Handler {

    final HouseSearchByMapActivity host;

    MapHandler(final HouseSearchByMapActivity host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                host.houseList = (List) message.obj;
                host.houseMap = host.mapController.showTransMarkers(host.houseList);
                host.updatePriceText();
                if (host.houseList.size() == 0)
                    Toast.makeText(host.context, "附近暂无楼盘", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(host.context, "加载失败，请重试！", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
