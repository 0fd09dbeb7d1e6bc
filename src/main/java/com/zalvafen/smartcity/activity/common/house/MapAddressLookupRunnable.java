/*
 * Background job that downloads host.thumbnailUrl into the cache and reports to host.handler. On
 * success it sends what 3 with the cache file name. It sends empty message 2 when there is no
 * usable URL or the download returns null. DetailHandler turns these into sharing with or without
 * an image.
 */
package com.zalvafen.smartcity.activity.common.house;

import android.os.Message;

import com.zalvafen.smartcity.utils.NetworkFileUtils;

class MapAddressLookupRunnable implements Runnable {

    final HouseDetailAMapActivity host;

    MapAddressLookupRunnable(final HouseDetailAMapActivity host) {
        this.host = host;
    }

    @Override
    public void run() {
        // A URL that ends with the marker text checked here is treated the same as a missing URL.
        if (host.thumbnailUrl == null || host.thumbnailUrl == "" || host.thumbnailUrl == null || host.thumbnailUrl.length() == 0 ||
                host.thumbnailUrl.endsWith("未知"))
            host.handler.sendEmptyMessage(2);
        else {
            String cacheFileName = NetworkFileUtils.downloadFileToCache(host.thumbnailUrl);
            if (cacheFileName == null)
                host.handler.sendEmptyMessage(2);
            else {
                // obtainMessage returns a pooled Message whose target is already host.handler.
                Message message = host.handler.obtainMessage();
                message.what = 3;
                message.obj = cacheFileName;
                host.handler.sendMessage(message);
            }
        }
    }
}
