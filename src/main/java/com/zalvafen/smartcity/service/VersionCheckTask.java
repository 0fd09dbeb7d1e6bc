/*
 * Asks the server for the latest version and forwards the answer to the push service's handler. It
 * sends what 1 when no map comes back and what 0 with a bundle of version, download_url,
 * description, force and special. Anything that throws becomes what 2.
 */
package com.zalvafen.smartcity.service;

import android.os.Bundle;
import android.os.Message;

import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.api.ServerApi;

import java.util.Map;

// 检测版本更新
class VersionCheckTask implements Runnable {
    final PushService service;

    VersionCheckTask(PushService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            ServerApi api = ServerApi.getInstance();
            Map<String, Object> map = api.getLatestVersion(2, SmartCityApplication.appVersion, SmartCityApplication.versionType, SmartCityApplication.buildMode);
            if (null == map) {
                service.handler.sendEmptyMessage(1);
            } else {
                // obtainMessage returns a pooled Message already aimed at this handler.
                Message message = service.handler.obtainMessage();
                message.what = 0;
                // A missing key makes toString throw on null, which also ends as message 2.
                String version = map.get("version").toString();
                String description = map.get("description").toString();
                String downloadUrl = map.get("download_url").toString();
                // special and force are parsed from their string form, so "1" becomes 1, and a
                // non-numeric value throws into message 2.
                int special = Integer.parseInt(map.get("special").toString());
                int force = Integer.parseInt(map.get("force").toString());
                Bundle data = new Bundle();
                data.putString("version", version);
                data.putString("download_url", downloadUrl);
                data.putString("description", description);
                data.putInt("force", force);
                data.putInt("special", special);
                message.setData(data);
                service.handler.sendMessage(message);
            }

        } catch (Exception e) {
            service.handler.sendEmptyMessage(2);
        }
    }
}
