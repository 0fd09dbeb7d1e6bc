/*
 * Collects usage statistics and city context in the background. onCreate opens StatsDatabase,
 * records this app's traffic baseline, registers a connectivity receiver, starts a Timer that runs
 * StatsUploadTask every 10 seconds, and resolves the city. The JSON builders turn the cursors
 * opened by countRecords into upload arrays. Along the way most of them add each row's first
 * column to catIds, indexIds, videoIds, notificationIds or moduleActiveIds, so those lists name
 * the rows that were packed. Other components send numbered events through sendEvent, and
 * onStartCommand forwards them to ServiceDispatcher.
 */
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

public class SmartCityBackService extends Service {
    private static long rxTxBaseline = 0L;
    private static long lastRxBytes = 0;
    private static long lastTxBytes = 0;
    private static long trafficDelta = 0;
    /**
     * Bytes received plus bytes sent by this app's uid, read once in onCreate.
     */
    public static Long totalTraffic = 0L;
    /**
     * This package's uid, looked up in onCreate. It stays 0 if the lookup fails on first start.
     */
    public static int uid;
    Context context;
    Handler handler;
    StatsDatabase dbHelper = null;
    /**
     * Row id lists filled by the builders. They are created in onCreate, so no builder may run
     * before it.
     */
    ArrayList catIds = null;
    ArrayList indexIds = null;
    ArrayList videoIds = null;
    ArrayList notificationIds = null;
    ArrayList moduleActiveIds = null;
    /**
     * countRecords stores each table's cursor here for the builders to read.
     */
    Cursor indexClickCursor = null;
    Cursor indexVideoClickCursor = null;
    Cursor trafficCursor = null;
    Cursor notificationCursor = null;
    Cursor moduleActiveCursor = null;
    Cursor subCatClickCursor = null;
    private final String logTag = "ServiceExample ";
    /**
     * Period of the upload timer in milliseconds (10 seconds).
     */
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
    /**
     * Row counts from the last countRecords call. A null cursor leaves the previous count in
     * place.
     */
    private int subCatCount = 0;
    private int indexClickCount = 0;
    private int indexVideoCount = 0;
    private int trafficCount = 0;
    private int notificationCount = 0;
    private int moduleActiveCount = 0;
    String uploadState = "";
    private final int batchSize = 50;
    String lastNetworkAction = "";
    String statsPayload = "";
    ConnectivityManager connectivityManager = null;
    WifiManager wifiManager = null;
    BroadcastReceiver connectivityReceiver = new TrafficStatsReceiver(this);
    private LocationCallback locationListener = new LocationReceiver(this);

    /**
     * Runs one select per table and keeps each cursor and its row count. It returns the sum of the
     * sub-category, index, index-video, notification and module counts; for example, 3
     * sub-category clicks and 2 index clicks with nothing else give 5.
     */
    int countRecords(StatsDatabase statsDatabase) {
        this.subCatClickCursor = this.dbHelper.query(this.subCatQuery, "sub_cat_click");
        this.indexClickCursor = this.dbHelper.query(this.indexClickQuery, "index_click");
        this.indexVideoClickCursor = this.dbHelper.query(this.indexVideoClickQuery, "index_video_click");
        this.trafficCursor = this.dbHelper.query(this.trafficQuery, "sub_cat_click");
        this.notificationCursor = this.dbHelper.query(this.notificationClickQuery, "notification_click");
        this.moduleActiveCursor = this.dbHelper.query(this.moduleActiveQuery, "module_active");
        if (this.subCatClickCursor != null) {
            this.subCatCount = this.subCatClickCursor.getCount();
        }
        if (this.indexClickCursor != null) {
            this.indexClickCount = this.indexClickCursor.getCount();
        }
        if (this.indexVideoClickCursor != null) {
            this.indexVideoCount = this.indexVideoClickCursor.getCount();
        }
        if (this.trafficCursor != null) {
            this.trafficCount = this.trafficCursor.getCount();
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
     * Packs columns 1 to 3 of each row as contentid, type and title, and records column 0 in
     * indexIds. A null or empty cursor yields an empty array.
     */
    JSONArray buildIndexJson(Cursor cursor) {
        JSONArray items = new JSONArray();
        if (cursor != null && cursor.getCount() != 0) {
            // A fresh cursor sits before the first row, so it must be moved first; each loop step
            // then advances with moveToNext.
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                int rowId = cursor.getInt(0);
                int contentId = cursor.getInt(1);
                int type = cursor.getInt(2);
                String title = cursor.getString(3);
                // The row id is recorded before the JSON is built, so it is kept even if building
                // that object fails.
                this.indexIds.add(Integer.valueOf(rowId));
                JSONObject item = new JSONObject();
                try {
                    item.putOpt("contentid", Integer.valueOf(contentId));
                    item.putOpt("type", Integer.valueOf(type));
                    item.put("title", title);
                    items.put(item);
                } catch (JSONException e) {
                }
                cursor.moveToNext();
            }
        }
        return items;
    }

    private void initHandler() {
        this.handler = new GpsResultHandler(this);
    }

    /**
     * Starts this service with the handleevent action. onStartCommand reads event_id and
     * event_data back and passes them to ServiceDispatcher.
     */
    public static void sendEvent(Context context, int eventId, String eventData) {
        Intent intent = new Intent();
        intent.setClass(context, SmartCityBackService.class);
        intent.setAction("com.haoqi.handleevent");
        intent.putExtra("event_id", eventId);
        intent.putExtra("event_data", eventData);
        context.startService(intent);
    }

    /**
     * Splits rows by column 2. Type 0 goes into categories with its id, parent and city; type 1
     * goes into apps. Unlike the other builders it fills arrays passed in by the caller; a count
     * of 0 simply skips the loop.
     */
    void buildCatJson(JSONArray categories, JSONArray apps, Cursor cursor) {
        if (cursor != null) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                JSONObject category = new JSONObject();
                JSONObject app = new JSONObject();
                int rowId = cursor.getInt(0);
                int parentId = cursor.getInt(1);
                int type = cursor.getInt(2);
                int itemId = cursor.getInt(3);
                String name = cursor.getString(4);
                String city = cursor.getString(5);
                // Every row's id is recorded, whatever its type, including types other than 0 and
                // 1, which add no JSON.
                this.catIds.add(Integer.valueOf(rowId));
                try {
                    if (type == 0) {
                        category.putOpt("catid", Integer.valueOf(itemId));
                        category.putOpt("parentid", Integer.valueOf(parentId));
                        category.put("catname", name);
                        category.put("city", city);
                        categories.put(category);
                    }
                    if (type == 1) {
                        app.putOpt("appid", Integer.valueOf(itemId));
                        // An app name must be "parent/name"; for example, "Life/Bus" gives appname
                        // "Bus" and parent "Life". A name without a slash has no index 1.
                        app.put("appname", name.split("/")[1]);
                        app.put("parent", name.split("/")[0]);
                        app.put("city", city);
                        apps.put(app);
                    }
                } catch (JSONException e) {
                }
                cursor.moveToNext();
            }
        }
    }

    /**
     * Packs columns 1 to 3 as videoid, duration and title, and records column 0 in videoIds. A
     * null or empty cursor yields an empty array.
     */
    final JSONArray buildVideoJson(Cursor cursor) {
        JSONArray items = new JSONArray();
        if (cursor != null && cursor.getCount() != 0) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                JSONObject item = new JSONObject();
                int rowId = cursor.getInt(0);
                int videoId = cursor.getInt(1);
                int duration = cursor.getInt(2);
                String title = cursor.getString(3);
                this.videoIds.add(Integer.valueOf(rowId));
                try {
                    item.put("videoid", videoId);
                    item.put("duration", duration);
                    item.put("title", title);
                    items.put(item);
                } catch (JSONException e) {
                }
                cursor.moveToNext();
            }
        }
        return items;
    }

    /**
     * Uses the cached city when CacheCity parses as true and a name is stored. Otherwise it starts
     * a location lookup whose result reaches locationListener.
     */
    private void loadCity() {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(this.context);
        String cacheCity = preferenceStore.getString("CacheCity");
        String cityName = preferenceStore.getString("CityName");
        String cityId = preferenceStore.getString("CityId");
        // Boolean.parseBoolean is true only for "true" in any case, so a null or other value falls
        // through to the location lookup.
        if (Boolean.parseBoolean(cacheCity) && cityName != null && !cityName.equals("") && cityName.length() > 0) {
            UserSession userSession = UserSession.getInstance();
            userSession.setCityName(cityName);
            // A missing city id defaults to "6", while the cached name is still used.
            if (cityId == null || cityId.length() <= 0) {
                cityId = "6";
            }
            userSession.setCityCode(cityId);
            return;
        }
        BaiduLocationHelper baiduLocationHelper = BaiduLocationHelper.getInstance(this.context);
        baiduLocationHelper.setCallback(this.locationListener);
        baiduLocationHelper.start();
    }

    /**
     * Reads columns 1 to 3 as user id, traffic and type, and adds only rows whose traffic is above
     * zero. No row ids are recorded for this table.
     */
    final JSONArray buildTrafficJson(Cursor cursor) {
        JSONArray items = new JSONArray();
        if (cursor != null && cursor.getCount() != 0) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                JSONObject item = new JSONObject();
                int userId = cursor.getInt(1);
                int traffic = cursor.getInt(2);
                int type = cursor.getInt(3);
                if (traffic > 0) {
                    try {
                        item.put("userid", userId);
                        item.put("traffic", traffic);
                        item.put("type", type);
                        items.put(item);
                    } catch (JSONException e) {
                    }
                }
                cursor.moveToNext();
            }
        }
        return items;
    }

    /**
     * Packs column 1 as pid. Column 0 goes into notificationIds only after the object has been
     * added, so a failed row is not recorded.
     */
    final JSONArray buildPidJson(Cursor cursor) {
        JSONArray items = new JSONArray();
        if (cursor != null && cursor.getCount() != 0) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                int rowId = cursor.getInt(0);
                int pid = cursor.getInt(1);
                JSONObject item = new JSONObject();
                try {
                    item.putOpt("pid", Integer.valueOf(pid));
                    items.put(item);
                    this.notificationIds.add(Integer.valueOf(rowId));
                } catch (JSONException e) {
                }
                cursor.moveToNext();
            }
        }
        return items;
    }

    /**
     * Packs device id and title for each row, then records column 0 in moduleActiveIds after the
     * object is added.
     */
    final JSONArray buildDeviceJson(Cursor cursor) {
        JSONArray items = new JSONArray();
        if (cursor != null && cursor.getCount() != 0) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                int rowId = cursor.getInt(0);
                String deviceId = cursor.getString(1);
                String title = cursor.getString(2);
                int userId = cursor.getInt(3);
                String subtitle = cursor.getString(4);
                JSONObject item = new JSONObject();
                try {
                    item.putOpt("deviceId", deviceId);
                    item.putOpt("title", title);
                    // User ids 0 and 1000 are left out, as is an empty subtitle. For example, a
                    // row with user 1000 and no subtitle yields only deviceId and title.
                    if (userId != 0 && userId != 1000) {
                        item.putOpt("userid", Integer.valueOf(userId));
                    }
                    if (!TextUtils.isEmpty(subtitle)) {
                        item.putOpt("subtitle", subtitle);
                    }
                    items.put(item);
                    this.moduleActiveIds.add(Integer.valueOf(rowId));
                } catch (JSONException e) {
                }
                cursor.moveToNext();
            }
        }
        return items;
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
        // Runs right after the database opens, before the timer's first upload pass reads it.
        this.dbHelper.initTrafficRows();
        try {
            // If the lookup fails, uid keeps its earlier value and the traffic baseline below is
            // read for that uid.
            uid = getPackageManager().getApplicationInfo(getPackageName(), 1).uid;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // TrafficStats counts bytes since boot, so this is a baseline; later traffic is the
        // difference from it.
        totalTraffic = Long.valueOf(TrafficStats.getUidRxBytes(uid) + TrafficStats.getUidTxBytes(uid));
        this.wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        this.connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(this.connectivityReceiver, intentFilter);
        // The lists must exist before the timer starts, because the first upload pass runs with no
        // delay and its builders add to them.
        this.catIds = new ArrayList();
        this.indexIds = new ArrayList();
        this.videoIds = new ArrayList();
        this.notificationIds = new ArrayList();
        this.moduleActiveIds = new ArrayList();
        initHandler();
        this.timer = new Timer();
        // Delay 0 runs the first pass at once on the Timer thread, then every 10 s. Fixed-rate
        // scheduling makes late passes catch up.
        this.timer.scheduleAtFixedRate(new StatsUploadTask(this), 0L, this.intervalMs);
        loadCity();
    }

    @Override // android.app.Service
    public void onDestroy() {
        // The timer is cancelled before the database closes, so no upload pass reads a closed
        // database.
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
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent, which carries no event to dispatch.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        Bundle extras = intent.getExtras();
        String action = intent.getAction();
        if (action != null && action.equals("com.haoqi.handleevent")) {
            // sendEvent always puts both extras, so this branch expects them to be present.
            int eventId = extras.getInt("event_id");
            String eventData = extras.getString("event_data");
            ServiceDispatcher.getInstance().dispatchServiceCode(eventId, eventData, this);
        }
        // START_STICKY lets the system recreate the service after it is killed, which arrives here
        // with a null intent.
        return START_STICKY;
    }
}
