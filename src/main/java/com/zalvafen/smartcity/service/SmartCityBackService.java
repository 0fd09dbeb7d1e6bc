package com.zalvafen.smartcity.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.BaiduLocationHelper;
import com.zalvafen.smartcity.utils.LocationCallback;
import com.zalvafen.smartcity.utils.PreferenceStore;
import com.zalvafen.smartcity.utils.ServiceDispatcher;
import com.zalvafen.smartcity.utils.StatsDatabase;

import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background service that uploads locally recorded click and traffic statistics on a 10-second
 * timer, tracks this app's network traffic, and resolves the current city.
 */
public class SmartCityBackService extends Service {
    private static long rxTxBaseline = 0L;
    private static long lastRxBytes = 0;
    private static long lastTxBytes = 0;
    private static long trafficDelta = 0;
    public static Long totalTraffic = 0L;
    public static int uid;
    Context context;
    Handler handler;
    StatsDatabase dbHelper = null;
    ArrayList catIds = null;
    ArrayList indexIds = null;
    ArrayList videoIds = null;
    ArrayList pidIds = null;
    ArrayList deviceIds = null;
    Cursor subCatCursor = null;
    Cursor indexClickCursor = null;
    Cursor indexVideoCursor = null;
    Cursor notificationCursor = null;
    Cursor moduleActiveCursor = null;
    Cursor subCatClickCursor = null;
    private final String logTag = "ServiceExample ";
    private int intervalMs = 10000;
    private Timer timer = null;
    private final String subCatClickTable = "sub_cat_click";
    private final String indexClickTable = "index_click";
    private final String indexVideoClickTable = "index_video_click";
    private final String subCatClickKey = "sub_cat_click";
    private final String notificationClickTable = "notification_click";
    private final String moduleActiveTable = "module_active";
    private String subCatQuery = "select * from sub_cat_click";
    private String indexClickQuery = "select * from index_click";
    private String indexVideoClickQuery = "select * from index_video_click";
    private String trafficQuery = "select * from traffic";
    private String notificationClickQuery = "select * from notification_click";
    private String moduleActiveQuery = "select * from module_active";
    private int subCatCount = 0;
    private int indexClickCount = 0;
    private int indexVideoCount = 0;
    private int trafficCount = 0;
    private int notificationCount = 0;
    private int moduleActiveCount = 0;
    String extraInfo = "";
    private final int batchSize = 50;
    String lastEventData = "";
    String extraData = "";
    ConnectivityManager connectivityManager = null;
    WifiManager wifiManager = null;
    BroadcastReceiver connectivityReceiver = new TrafficStatsReceiver(this);
    private LocationCallback locationListener = new LocationReceiver(this);

    /**
     * Opens six cursors into fields for the JSON builders to read. Returns the row total of five
     * of them; the traffic count is kept in trafficCount but left out of the sum. A null cursor
     * keeps the previous count rather than resetting it to 0.
     */
    int countRecords(StatsDatabase statsDatabase) {
        this.subCatClickCursor = this.dbHelper.query(this.subCatQuery, "sub_cat_click");
        this.subCatCursor = this.dbHelper.query(this.indexClickQuery, "index_click");
        this.indexClickCursor = this.dbHelper.query(this.indexVideoClickQuery, "index_video_click");
        this.indexVideoCursor = this.dbHelper.query(this.trafficQuery, "sub_cat_click");
        this.notificationCursor = this.dbHelper.query(this.notificationClickQuery, "notification_click");
        this.moduleActiveCursor = this.dbHelper.query(this.moduleActiveQuery, "module_active");
        if (this.subCatClickCursor != null) {
            this.subCatCount = this.subCatClickCursor.getCount();
        }
        if (this.subCatCursor != null) {
            this.indexClickCount = this.subCatCursor.getCount();
        }
        if (this.indexClickCursor != null) {
            this.indexVideoCount = this.indexClickCursor.getCount();
        }
        if (this.indexVideoCursor != null) {
            this.trafficCount = this.indexVideoCursor.getCount();
        }
        if (this.notificationCursor != null) {
            this.notificationCount = this.notificationCursor.getCount();
        }
        if (this.moduleActiveCursor != null) {
            this.moduleActiveCount = this.moduleActiveCursor.getCount();
        }
        return this.subCatCount + this.indexClickCount + this.indexVideoCount + this.notificationCount + this.moduleActiveCount;
    }

    /**
     * Columns: 0 row id, 1 content id, 2 type, 3 title. The row id is recorded in indexIds even
     * when building the JSON object fails. A null or empty cursor gives an empty array.
     */
    JSONArray buildIndexJson(Cursor cursor) {
        JSONArray jSONArray = new JSONArray();
        if (cursor != null && cursor.getCount() != 0) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                int i2 = cursor.getInt(0);
                int i3 = cursor.getInt(1);
                int i4 = cursor.getInt(2);
                String string = cursor.getString(3);
                this.indexIds.add(Integer.valueOf(i2));
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.putOpt("contentid", Integer.valueOf(i3));
                    jSONObject.putOpt("type", Integer.valueOf(i4));
                    jSONObject.put("title", string);
                    jSONArray.put(jSONObject);
                } catch (JSONException e) {
                }
                cursor.moveToNext();
            }
        }
        return jSONArray;
    }

    private void initHandler() {
        this.handler = new GpsResultHandler(this);
    }

    /**
     * Static entry point. The event id and data reach onStartCommand, which passes them to
     * ServiceDispatcher.
     */
    public static void sendEvent(Context context, int i, String str) {
        Intent intent = new Intent();
        intent.setClass(context, SmartCityBackService.class);
        intent.setAction("com.haoqi.handleevent");
        intent.putExtra("event_id", i);
        intent.putExtra("event_data", str);
        context.startService(intent);
    }

    /**
     * Column 2 decides the target: 0 adds a category to the first array, 1 adds an app to the
     * second, and any other value only records the row id. For apps, column 4 is split on "/",
     * e.g. "News/Weather" gives parent "News" and appname "Weather".
     */
    void buildCatJson(JSONArray jSONArray, JSONArray jSONArray2, Cursor cursor) {
        // A null cursor does nothing. An empty cursor skips the loop.
        if (cursor != null) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                JSONObject jSONObject = new JSONObject();
                JSONObject jSONObject2 = new JSONObject();
                int i2 = cursor.getInt(0);
                int i3 = cursor.getInt(1);
                int i4 = cursor.getInt(2);
                int i5 = cursor.getInt(3);
                String string = cursor.getString(4);
                String string2 = cursor.getString(5);
                this.catIds.add(Integer.valueOf(i2));
                try {
                    if (i4 == 0) {
                        jSONObject.putOpt("catid", Integer.valueOf(i5));
                        jSONObject.putOpt("parentid", Integer.valueOf(i3));
                        jSONObject.put("catname", string);
                        jSONObject.put("city", string2);
                        jSONArray.put(jSONObject);
                    }
                    if (i4 == 1) {
                        jSONObject2.putOpt("appid", Integer.valueOf(i5));
                        jSONObject2.put("appname", string.split("/")[1]);
                        jSONObject2.put("parent", string.split("/")[0]);
                        jSONObject2.put("city", string2);
                        jSONArray2.put(jSONObject2);
                    }
                } catch (JSONException e) {
                }
                cursor.moveToNext();
            }
        }
    }

    /**
     * Columns: 0 row id (collected in videoIds), 1 video id, 2 duration, 3 title.
     */
    final JSONArray buildVideoJson(Cursor cursor) {
        JSONArray jSONArray = new JSONArray();
        if (cursor != null && cursor.getCount() != 0) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                JSONObject jSONObject = new JSONObject();
                int i2 = cursor.getInt(0);
                int i3 = cursor.getInt(1);
                int i4 = cursor.getInt(2);
                String string = cursor.getString(3);
                this.videoIds.add(Integer.valueOf(i2));
                try {
                    jSONObject.put("videoid", i3);
                    jSONObject.put("duration", i4);
                    jSONObject.put("title", string);
                    jSONArray.put(jSONObject);
                } catch (JSONException e) {
                }
                cursor.moveToNext();
            }
        }
        return jSONArray;
    }

    /**
     * Uses the cached city when CacheCity is "true" and a name is stored, with the city id falling
     * back to "6" when missing. Otherwise it starts a location lookup that reports to
     * locationListener.
     */
    private void loadCity() {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(this.context);
        String string = preferenceStore.getString("CacheCity");
        String string2 = preferenceStore.getString("CityName");
        String string3 = preferenceStore.getString("CityId");
        // The checks after the null test overlap each other; any non-empty name passes.
        if (Boolean.parseBoolean(string) && string2 != null && !string2.equals("") && string2.length() > 0) {
            UserSession userSession = UserSession.getInstance();
            userSession.setCityName(string2);
            if (string3 == null || string3.length() <= 0) {
                string3 = "6";
            }
            userSession.setCityCode(string3);
            return;
        }
        BaiduLocationHelper baiduLocationHelper = BaiduLocationHelper.getInstance(this.context);
        baiduLocationHelper.setCallback(this.locationListener);
        baiduLocationHelper.start();
    }

    /**
     * Rows whose traffic (column 2) is zero or negative are skipped. Column 0 is not read and no
     * ids are collected.
     */
    final JSONArray buildTrafficJson(Cursor cursor) {
        JSONArray jSONArray = new JSONArray();
        if (cursor != null && cursor.getCount() != 0) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                JSONObject jSONObject = new JSONObject();
                int i3 = cursor.getInt(1);
                int i4 = cursor.getInt(2);
                int i5 = cursor.getInt(3);
                if (i4 > 0) {
                    try {
                        jSONObject.put("userid", i3);
                        jSONObject.put("traffic", i4);
                        jSONObject.put("type", i5);
                        jSONArray.put(jSONObject);
                    } catch (JSONException e) {
                    }
                }
                cursor.moveToNext();
            }
        }
        return jSONArray;
    }

    /**
     * Unlike buildIndexJson, the row id is recorded only after the object is added.
     */
    final JSONArray buildPidJson(Cursor cursor) {
        JSONArray jSONArray = new JSONArray();
        if (cursor != null && cursor.getCount() != 0) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                int i2 = cursor.getInt(0);
                int i3 = cursor.getInt(1);
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.putOpt("pid", Integer.valueOf(i3));
                    jSONArray.put(jSONObject);
                    this.pidIds.add(Integer.valueOf(i2));
                } catch (JSONException e) {
                }
                cursor.moveToNext();
            }
        }
        return jSONArray;
    }

    /**
     * userid is omitted when it is 0 or 1000. subtitle is omitted when it is null or empty.
     */
    final JSONArray buildDeviceJson(Cursor cursor) {
        JSONArray jSONArray = new JSONArray();
        if (cursor != null && cursor.getCount() != 0) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                int i2 = cursor.getInt(0);
                String string = cursor.getString(1);
                String string2 = cursor.getString(2);
                int i3 = cursor.getInt(3);
                String string3 = cursor.getString(4);
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.putOpt("deviceId", string);
                    jSONObject.putOpt("title", string2);
                    if (i3 != 0 && i3 != 1000) {
                        jSONObject.putOpt("userid", Integer.valueOf(i3));
                    }
                    if (!TextUtils.isEmpty(string3)) {
                        jSONObject.putOpt("subtitle", string3);
                    }
                    jSONArray.put(jSONObject);
                    this.deviceIds.add(Integer.valueOf(i2));
                } catch (JSONException e) {
                }
                cursor.moveToNext();
            }
        }
        return jSONArray;
    }

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        this.context = this;
        this.dbHelper = new StatsDatabase(this.context);
        this.dbHelper.initTrafficRows();
        try {
            // If the lookup fails, uid keeps its previous static value (0 initially).
            uid = getPackageManager().getApplicationInfo(getPackageName(), 1).uid;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Baseline of bytes received plus bytes sent for this uid, as counted by TrafficStats.
        totalTraffic = Long.valueOf(TrafficStats.getUidRxBytes(uid) + TrafficStats.getUidTxBytes(uid));
        this.wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        this.connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(this.connectivityReceiver, intentFilter);
        // The lists must exist before the timer starts, because its first run has zero delay and
        // runs on the timer thread.
        this.catIds = new ArrayList();
        this.indexIds = new ArrayList();
        this.videoIds = new ArrayList();
        this.pidIds = new ArrayList();
        this.deviceIds = new ArrayList();
        initHandler();
        this.timer = new Timer();
        // Fixed rate: runs immediately, then every 10000 ms.
        this.timer.scheduleAtFixedRate(new StatsUploadTask(this), 0L, this.intervalMs);
        loadCity();
    }

    @Override // android.app.Service
    public void onDestroy() {
        if (this.timer != null) {
            this.timer.cancel();
        }
        if (this.dbHelper != null) {
            this.dbHelper.close();
        }
        if (this.connectivityReceiver != null) {
            unregisterReceiver(this.connectivityReceiver);
        }
        super.onDestroy();
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int i, int i2) {
        // A null intent comes from a sticky restart; there is nothing to dispatch.
        if (intent == null) {
            return super.onStartCommand(intent, i, i2);
        }
        Bundle extras = intent.getExtras();
        String action = intent.getAction();
        if (action != null && action.equals("com.haoqi.handleevent")) {
            int i3 = extras.getInt("event_id");
            String string = extras.getString("event_data");
            ServiceDispatcher.getInstance().dispatchServiceCode(i3, string, this);
        }
        // 1 is START_STICKY.
        return 1;
    }
}
