package com.zalvafen.smartcity.activity.common.house;

import android.os.Message;

import com.zalvafen.smartcity.api.HouseApi;
import com.zalvafen.smartcity.bean.house.HouseListDataStruct;
import com.zalvafen.smartcity.bean.house.HouseListItemStruct;
import com.zalvafen.smartcity.bean.trans.LocationPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the houses within host.radius of the map centre with the current filters and posts
 * them as map points (0, a list of LocationPoint; houses without coordinates are left out). Any
 * exception posts 1.
 */
class MapLoadRunnable implements Runnable {

    final HouseSearchByMapActivity host;

    MapLoadRunnable(final HouseSearchByMapActivity host) {
        this.host = host;
    }

    @Override
    public void run() {
        try {
            HouseListDataStruct sign = HouseApi.getInstance().searchHouses("", 0, host.areaType, host.buildType,
                    host.status, host.propertyType, host.avePrice, host.order, host.centerLat, host.centerLng,
                    host.radius);
            List points = new ArrayList();
            List items = (sign == null) ? new ArrayList() : sign.getItems();
            for (int i = 0; i < items.size(); i++) {
                HouseListItemStruct item = (HouseListItemStruct) items.get(i);
                if (item.lat.length() == 0 || item.lon.length() == 0)
                    continue;
                points.add(new LocationPoint(Double.parseDouble(item.lat), Double.parseDouble(item.lon), item.id,
                        item.name + " " + item.price, item.img, item.distance));
            }
            Message msg = host.mapHandler.obtainMessage();
            msg.what = 0;
            msg.obj = points;
            host.mapHandler.sendMessage(msg);
        } catch (Exception e) {
            host.mapHandler.sendEmptyMessage(1);
        }
    }
}
