/*
 * Manages a push connection as a started service that reacts to action intents. stop() sends a
 * STOP intent, and onStart handles it by disconnecting and stopping the service. showNotification
 * builds a notification with a random id; tapping it opens a target built from the payload or
 * bundle, or MainActivity as a fallback. Keep-alive and reconnect alarms are AlarmManager
 * PendingIntents aimed back at this service. The isStarted preference mirrors the started field.
 */
package com.zalvafen.smartcity.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.zalvafen.smartcity.activity.MainActivity;
import com.zalvafen.smartcity.utils.PushIntentFactory;

public class PushService extends Service {
    public static String prefix = "TSC";
    /**
     * Action names are computed once when the class loads, so changing prefix afterwards does not
     * change them.
     */
    private static final String actionKeepAlive = String.valueOf(prefix) + ".KEEP_ALIVE";
    public static String appTitle = "智慧城市";
    private static final String actionStart = String.valueOf(prefix) + ".START";
    private static final String actionStop = String.valueOf(prefix) + ".STOP";
    private static int port = 1883;
    private static com.c.a.e client = null;
    private static final String actionReconnect = String.valueOf(prefix) + ".RECONNECT";
    private static int retryCount = 0;
    private static boolean alive = false;
    private Runnable reconnectTask = new VersionCheckTask(this);
    private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);
    Runnable keepAliveTask = new ConnectTask(this);
    static boolean connecting = false;
    static short keepAliveSeconds = 900;
    static int[] stateHolder = {1};
    Handler handler;
    private ConnectivityManager connectivityManager;
    private NotificationManager notificationManager;
    SharedPreferences preference;
    PushConnector session;
    private boolean started;
    long startTime;

    public static void stop(Context context) {
        Intent intent = new Intent(context, PushService.class);
        intent.setAction(actionStop);
        context.startService(intent);
    }

    /**
     * Both payload and bundle may be null, in which case the tap opens MainActivity.
     */
    final void showNotification(String payload, Bundle bundle) {
        Notification notification = new Notification();
        // The id ranges from 1 to 65536; for example, Math.random() of 0.5 gives 32769. It serves
        // as both the notification slot and the PendingIntent request code, so concurrent
        // notifications rarely replace each other.
        int notificationId = (int) ((65536.0d * Math.random()) + 1.0d);
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults = Notification.DEFAULT_ALL;
        notification.icon = 2130838180;
        notification.when = System.currentTimeMillis();
        PendingIntent pendingIntent = null;
        if (payload != null) {
            pendingIntent = PushIntentFactory.buildPendingIntent(this, notificationId, payload);
        }
        // A bundle takes precedence over payload when both are given, because it is assigned second.
        if (bundle != null) {
            pendingIntent = PushIntentFactory.buildIntentFromBundle(this, notificationId, bundle);
        }
        // Also covers a factory that returns null.
        if (pendingIntent == null) {
            pendingIntent = PendingIntent.getActivity(this, notificationId, new Intent(this, MainActivity.class), 0);
        }
        notification.setLatestEventInfo(this, appTitle, PushIntentFactory.lastTitle, pendingIntent);
        this.notificationManager.notify(notificationId, notification);
    }

    private void setStarted(boolean isStarted) {
        // commit() writes synchronously, so the stored flag matches the field as soon as this
        // returns.
        this.preference.edit().putBoolean("isStarted", isStarted).commit();
        this.started = isStarted;
    }

    private synchronized void disconnect() {
        // Does nothing unless started, so a second call returns without touching the receiver,
        // alarms or session.
        if (this.started) {
            setStarted(false);
            unregisterReceiver(this.networkReceiver);
            cancelReconnect();
            if (this.session != null) {
                // The session is cleared after disconnecting, so later calls cannot reuse it.
                this.session.disconnect();
                this.session = null;
            }
        }
    }

    final void scheduleKeepAlive() {
        Intent intent = new Intent();
        intent.setClass(this, PushService.class);
        intent.setAction(actionKeepAlive);
        // Type 0 is a wall-clock wake-up alarm. It first fires 1,680,000 ms (28 minutes) from now
        // and repeats at that interval. Request code 0 and the KEEP_ALIVE action must match
        // cancelKeepAlive for the cancel to find this alarm.
        PendingIntent service = PendingIntent.getService(this, 0, intent, 0);
        ((AlarmManager) getSystemService("alarm")).setRepeating(0, System.currentTimeMillis() + 1680000, 1680000L, service);
    }

    final void cancelKeepAlive() {
        Intent intent = new Intent();
        intent.setClass(this, PushService.class);
        intent.setAction(actionKeepAlive);
        // Must match scheduleKeepAlive's class, action and request code 0, or the cancel removes
        // nothing.
        PendingIntent service = PendingIntent.getService(this, 0, intent, 0);
        ((AlarmManager) getSystemService("alarm")).cancel(service);
    }

    final synchronized void keepAlive() {
    }

    private boolean isNetworkConnected() {
        NetworkInfo activeNetworkInfo = this.connectivityManager.getActiveNetworkInfo();
        // No active network counts as disconnected.
        if (activeNetworkInfo == null) {
            return false;
        }
        return activeNetworkInfo.isConnected();
    }

    public String getVersionName() {
        try {
            // Returns null if the package manager cannot find this package.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public void initHandler() {
        this.handler = new UpdateHandler(this);
    }

    public void cancelReconnect() {
        Intent intent = new Intent();
        intent.setClass(this, PushService.class);
        intent.setAction(actionReconnect);
        // Matches RECONNECT PendingIntents with request code 0 and cancels any alarm that holds
        // one.
        PendingIntent service = PendingIntent.getService(this, 0, intent, 0);
        ((AlarmManager) getSystemService("alarm")).cancel(service);
    }

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        initHandler();
        this.startTime = System.currentTimeMillis();
        // Private preferences named "PushService" hold the isStarted flag that setStarted writes.
        this.preference = getSharedPreferences("PushService", MODE_PRIVATE);
        this.connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        this.notificationManager = (NotificationManager) getSystemService("notification");
    }

    @Override // android.app.Service
    public void onDestroy() {
        // disconnect() checks started as well, so this guard only avoids the synchronized call.
        if (this.started) {
            disconnect();
        }
    }

    @Override // android.app.Service
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if (intent != null) {
            // getAction() is dereferenced directly, so every intent started here must carry an
            // action.
            if (intent.getAction().equals(actionStop)) {
                disconnect();
                stopSelf();
            } else if (!intent.getAction().equals(actionStart) && !intent.getAction().equals(actionKeepAlive) && intent.getAction().equals(actionReconnect)) {
                isNetworkConnected();
            }
        }
    }
}
