/*
 * Handles message 0 carrying a version bundle by showing an update notification. It does so when
 * special is 1 or the offered version is newer than the installed one; other codes are ignored.
 */
package com.zalvafen.smartcity.service;

import android.os.Handler;
import android.os.Message;

import com.zalvafen.smartcity.activity.SplashActivity;

class UpdateHandler extends Handler {
    final PushService service;

    UpdateHandler(PushService service) {
        this.service = service;
    }

    @Override
	public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Both checks run independently, so a special and newer version calls
                // showNotification twice.
                if (msg.getData().get("special").equals(1)) {
                    service.showNotification(null, msg.getData());
                }
                // Versions compare part by part as numbers, e.g. "1.10" > "1.9".
                if (SplashActivity.compareVersions(msg.getData().get("version").toString(), service.getVersionName()) > 0) {
                    service.showNotification(null, msg.getData());
                }
                break;

            default:
                break;
        }
    }
}
