/*
 * Handles stats messages: what 0 shows a long toast, and what 1 stores msg.obj's text as the
 * service's statsPayload and starts a StatsSyncThread with it. Other codes are only passed to the
 * base handler.
 */
package com.zalvafen.smartcity.service;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class GpsResultHandler extends Handler {

    final SmartCityBackService service;

    GpsResultHandler(SmartCityBackService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Toast.makeText(service.getApplicationContext(), "获取GPS信息失败！", Toast.LENGTH_LONG).show();
                break;
            case 1:
                service.statsPayload = msg.obj.toString();
                new Thread(new StatsSyncThread(service, service.statsPayload)).start();
                break;

            default:

                break;
        }
        super.handleMessage(msg);
    }
}
