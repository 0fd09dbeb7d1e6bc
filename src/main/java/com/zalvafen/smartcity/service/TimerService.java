/*
 * Keeps a usage timer running as a started service. requestStart and requestCancel send intents,
 * and onStartCommand turns them into starting or stopping a single-thread scheduled executor that
 * runs tickTask every 5 seconds. usedTime holds the current value. The tick task and the Wi-Fi
 * receiver are built with this service, so they can reach its fields.
 */
package com.zalvafen.smartcity.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.IBinder;

import com.zalvafen.smartcity.utils.PreferenceStore;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TimerService extends Service {
    Context context;
    WifiManager wifiManager;
    WifiStateReceiver wifiReceiver;
    PreferenceStore settings = null;
    /**
     * Set from each start request and reset to 0 by stopTimer.
     */
    int usedTime = 0;
    ScheduledExecutorService executor = null;
    public Runnable tickTask = new TimeSyncTask(this);

    /**
     * Starts only when no live executor exists, so repeated start requests do not add a second
     * ticker. The caller has already overwritten usedTime. The initial value is broadcast
     * once; the first tick follows 5 s later.
     */
    private void startTimer() {
        if (this.executor == null || this.executor.isShutdown()) {
            Intent intent = new Intent();
            intent.setAction("com.haoqi.timesync");
            intent.putExtra("time", this.usedTime);
            sendBroadcast(intent);
            this.executor = Executors.newSingleThreadScheduledExecutor();
            this.executor.scheduleAtFixedRate(this.tickTask, 5L, 5L, TimeUnit.SECONDS);
        }
    }

    public static void requestCancel(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, TimerService.class);
        intent.setAction("com.haoqi.timecancel");
        context.startService(intent);
    }

    /**
     * The time extra becomes usedTime before the executor starts. ConnectHandler passes 0 for a
     * fresh login, or the unreported stored value when resuming.
     */
    public static void requestStart(Context context, int time) {
        Intent intent = new Intent();
        intent.putExtra("time", time);
        intent.setClass(context, TimerService.class);
        intent.setAction("com.haoqi.timestart");
        context.startService(intent);
    }

    /**
     * shutdown() lets a tick already in progress finish. A later startTimer sees isShutdown()
     * and creates a new executor.
     */
    final void stopTimer() {
        this.usedTime = 0;
        if (this.executor != null) {
            this.executor.shutdown();
        }
    }

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        this.context = this;
        this.settings = PreferenceStore.getInstance(this.context);
        this.wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        this.wifiReceiver = new WifiStateReceiver(this);
        // Listens for Wi-Fi on/off and connection state changes while the service exists;
        // onDestroy unregisters the receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        registerReceiver(this.wifiReceiver, intentFilter);
    }

    @Override // android.app.Service
    public void onDestroy() {
        // stopTimer also resets usedTime to 0 and lets any tick in progress finish.
        if (this.executor != null) {
            stopTimer();
        }
        if (this.wifiReceiver != null) {
            unregisterReceiver(this.wifiReceiver);
        }
        super.onDestroy();
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The two actions are checked separately, and an intent with neither still gets redelivery
        // mode.
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals("com.haoqi.timestart")) {
                this.usedTime = intent.getIntExtra("time", 0);
                startTimer();
            }
            if (intent.getAction().equals("com.haoqi.timecancel")) {
                stopTimer();
            }
            // Asks the system to redeliver the intent if the process is killed, so the last
            // request and its time are replayed.
            return START_REDELIVER_INTENT;
        }
        return START_STICKY;
    }
}
