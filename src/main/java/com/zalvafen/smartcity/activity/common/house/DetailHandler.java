/*
 * Runs on the Looper of the thread that created it and turns worker results into changes on
 * HouseDetailAMapActivity. what 0 carries a HouseDetail to bind and 1 means the fetch failed.
 * MapAddressLookupRunnable sends 2 and 3: 2 shares with no image, and 3 shares with the cached
 * file name held in obj.
 */
package com.zalvafen.smartcity.activity.common.house;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.smartcity.bean.house.HouseDetail;

class DetailHandler extends Handler {

    final HouseDetailAMapActivity host;

    DetailHandler(final HouseDetailAMapActivity host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0: {
                HouseDetail hd = (HouseDetail) message.obj;
                // A null HouseDetail under what 0 shows the same toast as an explicit failure
                // under what 1.
                if (hd == null) {
                    Toast.makeText(host.context, "获取信息失败", 1000).show();
                    break;
                }
                host.bindHouse(hd);
                break;
            }
            case 1:
                Toast.makeText(host.context, "获取信息失败", 1000).show();
                break;
            case 2:
                host.share(null);
                break;
            case 3: {
                String ims = message.obj.toString();
                host.share(ims);
                break;
            }
            default:
                break;
        }
    }
}
