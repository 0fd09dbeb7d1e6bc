/*
 * Adds 5 to the timer service's usedTime on each run. It stores the new total with
 * WIFITIUPDATESTATUS set to NO and broadcasts com.haoqi.timesync carrying the new time.
 */
package com.zalvafen.smartcity.service;

import android.content.Intent;

class TimeSyncTask implements Runnable {
    final TimerService service;

    TimeSyncTask(TimerService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.usedTime = service.usedTime + 5;
        service.settings.putString("WIFITIUPDATESTATUS", "NO");
        service.settings.putString("WIFITIMEUSED", service.usedTime + "");
        final Intent intent = new Intent();
        intent.setAction("com.haoqi.timesync");
        intent.putExtra("time", service.usedTime);
        service.sendBroadcast(intent);
    }
}
