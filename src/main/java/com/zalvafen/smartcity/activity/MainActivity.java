/*
 * Runs the app's main screen: a sliding-menu activity with a left menu, a right menu and a row of
 * footer tab buttons, which also routes push notifications and handles shake gestures. onCreate
 * builds the menus and tabs and, when the "online" extra is absent or true, sets up push
 * registration, auto-login and the background handler. If the launching intent carries both
 * "title" and "content", it dispatches the push payload to a detail screen. Cached index data,
 * news and menu lists live in fields, with public getters and setters for fragments and callbacks,
 * and clearState resets them. The accelerometer listener is registered only between onResume and
 * onPause, and a scheduled executor runs a periodic task from onCreate until onDestroy or exit.
 */
package com.zalvafen.smartcity.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.AppDetailActivity;
import com.zalvafen.smartcity.activity.common.BeaconListActivity;
import com.zalvafen.smartcity.activity.common.activity.ActivityURIDetailActivity;
import com.zalvafen.smartcity.activity.common.index.life.LifeWeatherActivity;
import com.zalvafen.smartcity.activity.common.news.NewsDetailActivity;
import com.zalvafen.smartcity.activity.common.news.NewsTopicNewsListActivity;
import com.zalvafen.smartcity.activity.common.setting.SettingUpdateActivity;
import com.zalvafen.smartcity.activity.common.trans.TransVideoPlayActivity;
import com.zalvafen.smartcity.bean.common.ListPair;
import com.zalvafen.smartcity.bean.global.AppConfig;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.index.IndexSection;
import com.zalvafen.smartcity.bean.trans.TransConfigApplier;
import com.zalvafen.smartcity.bean.trans.TransQuery;
import com.zalvafen.smartcity.college.callback.CountCallback;
import com.zalvafen.smartcity.college.message.task.CountUnreadTask;
import com.zalvafen.smartcity.fragment.index.FrameAppFragment;
import com.zalvafen.smartcity.fragment.index.FrameTianyiFragment;
import com.zalvafen.smartcity.fragment.index.IndexAppFragment;
import com.zalvafen.smartcity.open.OpenWebViewModelActivity;
import com.zalvafen.smartcity.service.PushService;
import com.zalvafen.smartcity.service.SmartCityBackService;
import com.zalvafen.smartcity.third.itv.activity.MovieDetailActivity;
import com.zalvafen.smartcity.utils.ActivityStack;
import com.zalvafen.smartcity.utils.DeviceInfo;
import com.zalvafen.smartcity.utils.NewsHistory;
import com.zalvafen.smartcity.utils.PinyinUtils;
import com.zalvafen.smartcity.utils.PreferenceStore;
import com.zalvafen.smartcity.utils.PushRegistrar;
import com.zalvafen.smartcity.utils.StatsDatabase;
import com.zalvafen.smartcity.utils.StorageUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SensorEventListener so the activity itself receives accelerometer events for the
 * shake gesture; the listener is only attached while resumed.
 */
@SuppressLint("NewApi")
public class MainActivity extends com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity implements SensorEventListener {

    //配置信息
    private AppConfig globalConfig;
    /**
     * Cached index data handed to the left menu by showLeftMenuDetail; null until setIndexInfo is
     * called and reset to null by clearState.
     */
    private IndexSection indexInfo = null;
    /**
     * Cached news list; clearState, clearNewsList and request code 7 with no "MenuStatus" extra
     * all set it back to null.
     */
    private ArrayList newsList;
    private ArrayList menuList;
    /**
     * Nine footer tab buttons filled by bindTabButtons; slot 0 is the index tab, which the back
     * key clicks to return home.
     */
    RadioButton[] tabButtons;

    // UI操作
    Handler uiHandler;

    /**
     * Created by initBgHandler only on the online path, so it stays null when the activity starts
     * with "online" false.
     */
    Handler bgHandler;

    Context context;
    public SlidingMenu slidingMenu;
    public ImageView unreadImage;
    private LeftMenuFragment leftMenuFragment;
    HomeFragment rightMenuFragment;
    String deviceId;
    String userName;
    String userPass;
    String cityName;
    String pushTitle;
    /**
     * Starts at -1 and is compared against 0 by the back key handler and the shake check; no line
     * in this class changes it.
     */
    int menuState = -1;
    private int activeViewId;
    /**
     * 最后点击back键时间：用于实现连续点击两次back键退出程序
     */
    private long lastBackPressTime = 0L;
    /**
     * 流量统计
     */
    private StatsDatabase trafficRecorder = null;

    /**
     * Single-thread scheduler for the periodic task; non-null only between startTrafficMonitor and
     * stopTrafficMonitor.
     */
    private ScheduledExecutorService scheduler;
    private SensorManager sensorManager;

    /**
     * Public tag string, initially empty, left for other code to set.
     */
    public String pendingTag = "";

    Fragment indexFragment;
    Fragment serviceFragment;
    Fragment communityFragment;
    Fragment appFragment;
    Fragment appOldFragment;
    Fragment tianyiFragment;
    Fragment mineFragment;
    Fragment lifeFragment;
    Fragment extraFragment;
    PreferenceStore preferences;

    /**
     * Load flags for the page sections; the mark methods set them and clearState sets all four
     * back to false.
     */
    Boolean newsLoaded = false;
    Boolean weatherLoaded = false;
    Boolean communityLoaded = false;
    Boolean tianyiLoaded = false;
    private Boolean startupDone = false;

    /**
     * Runs on its own thread when a service push has id 0 and subid 0.
     */
    private Runnable checkUpdateTask = new HouseNewsItemClickListener(this);

    /**
     * Started on a new thread by autoLogin after the stored user name and password have been
     * copied into fields.
     */
    private Runnable loginTask = new LoginRunnable(this);

    /**
     * Started on a new thread by setupPush when the device token has not yet been uploaded, after
     * deviceId is set.
     */
    private Runnable deviceRegisterTask = new DeviceRegisterRunnable(this);

    /**
     * Receives the result of CountUnreadTask each time loadMessages runs.
     */
    private CountCallback messageCallback = new MainLoadListener(this);

    private void initBgHandler() {
        bgHandler = new BackgroundHandler(this);
    }

    // 自动登录
    private void autoLogin() {
        // Only platform "1" triggers a login; any exception while reading preferences is
        // swallowed, so auto-login silently does nothing on failure.
        try {
            String platform = PreferenceStore.getInstance(context).getString("platform");
            if (platform != "" && platform != null) {
                if (platform.equals("1")) {
                    userName = PreferenceStore.getInstance(context).getString("user_name");
                    userPass = PreferenceStore.getInstance(context).getString("user_pass");
                    new Thread(loginTask).start();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shuts down shared resources before the app exits on a double back press: closes the traffic
     * database, clears the active flag, stops the share SDK, destroys the shared location manager
     * and flushes news history.
     */
    private void releaseResources() {
        if (trafficRecorder != null)
            trafficRecorder.close();
        SmartCityApplication.activeFlag = false;
        ShareSDK.stopSDK(context);
        // The location manager is a static shared with the application, so it is nulled after
        // destroy to stop later callers reaching a destroyed instance.
        if (SmartCityApplication.locationManager != null) {
            SmartCityApplication.locationManager.destory();
            SmartCityApplication.locationManager = null;
        }
        NewsHistory.flush();
    }

    private void initUiHandler() {
        uiHandler = new StorageHelper(this);
    }

    /**
     * 设置推送
     */
    private void setupPush() {
        // Boolean.parseBoolean returns true only for "true" in any case, so a missing or empty
        // preference counts as false.
        PreferenceStore prefs = PreferenceStore.getInstance(context);
        boolean sendPush = Boolean.parseBoolean(prefs
                .getString("upload_token_v2"));
        // Token not uploaded yet: get the short device id, register the device on a background
        // thread and start push.
        if (!sendPush) {
            DeviceInfo info = new DeviceInfo(context);
            deviceId = info.getShortDeviceId();
            new Thread(deviceRegisterTask).start();
            this.startPushService();
        } else {
            boolean isStartNotification = Boolean.parseBoolean(prefs
                    .getString("is_start_notification"));

            // First run after upload: push is switched on once and the flag is recorded so this
            // branch is not taken again.
            if (!isStartNotification) {
                startPushService();
                prefs.putString("is_start_notification", String.valueOf(true));
            } else {
                // Later runs follow "start_notification", which startPushService and
                // stopPushService themselves write, so the last user choice persists.
                boolean startNotification = Boolean.parseBoolean(prefs
                        .getString("start_notification"));

                if (startNotification)
                    startPushService();
                else
                    stopPushService();
            }
        }
    }

    /**
     * 注册推送
     */
    private void startPushService() {
        DeviceInfo info = new DeviceInfo(context);
        deviceId = info.getShortDeviceId();
        // The device id is written with commit, which writes synchronously, so it is stored before
        // the push registrar is called.
        SharedPreferences sharedPreferences = getSharedPreferences("PushService", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("deviceID", deviceId);
        editor.commit();
        PushRegistrar.registerPush(context);
        // Records that push is on; setupPush reads this key on the next start.
        PreferenceStore.getInstance(context).putString("start_notification", String.valueOf(true));
    }

    /**
     * 停止推送
     */
    private void stopPushService() {
        DeviceInfo info = new DeviceInfo(context);
        deviceId = info.getShortDeviceId();
        SharedPreferences sharedPreferences = getSharedPreferences("PushService", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("deviceID", deviceId);
        editor.commit();
        PushRegistrar.unregisterPush(context);
        // Records that push is off so the next setupPush call keeps it stopped.
        PreferenceStore.getInstance(context).putString("start_notification", String.valueOf(false));
    }

    private void startTrafficMonitor() {
        // Stops any earlier scheduler first so repeated calls never leave two periodic tasks
        // running.
        stopTrafficMonitor();
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // Runs LoginCheckRunnable immediately and then every timeoutSeconds seconds;
        // scheduleAtFixedRate throws IllegalArgumentException when that period is zero or
        // negative.
        scheduler.scheduleAtFixedRate(new LoginCheckRunnable(this), 0,
                SmartCityApplication.timeoutSeconds, TimeUnit.SECONDS);
    }

    final void stopTrafficMonitor() {
        if (scheduler != null) {
            // shutdownNow interrupts a running task and drops queued runs; nulling the field lets
            // startTrafficMonitor create a fresh one.
            scheduler.shutdownNow();
            scheduler = null;
        }
    }

    final void loadMessages() {
        // Starts an asynchronous unread-count query whose result goes to messageCallback.
        new CountUnreadTask(messageCallback).execute();
    }

    private void initSensor() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    final void openBeaconList() {
        Intent intent = new Intent();
        intent.setClass(context, BeaconListActivity.class);

        startActivity(intent);
    }

    /**
     * Handles a news push by source_type: 0 opens a news detail, 1 opens a topic news list, 2
     * opens a web view; other values start nothing. pushTitle is passed as the screen title.
     */
    private void handleNewsPush(int nid, JSONObject notice) throws JSONException {
        int sourceType = notice.getInt("source_type");
        int pid = notice.getInt("pid");
        switch (sourceType) {
            case 0:
                String id = notice.getString("id");
                Intent newsDetail = new Intent(context,
                        NewsDetailActivity.class);
                newsDetail.putExtra("pid", pid);
                // The id arrives as a JSON string and is parsed to an int before it goes into the
                // intent.
                newsDetail.putExtra("id", Integer.parseInt(id));
                newsDetail.putExtra("title", pushTitle);
                startActivity(newsDetail);
                break;
            case 1:
                String topicid = notice.getString("id");
                Intent topicNewsList = new Intent(context,
                        NewsTopicNewsListActivity.class);
                topicNewsList.putExtra("pid", pid);
                topicNewsList.putExtra("id",
                        Integer.parseInt(topicid));
                topicNewsList.putExtra("title", pushTitle);
                startActivity(topicNewsList);
                break;
            case 2:
                String url = notice.getString("url");
                Intent openWebView = new Intent(context,
                        OpenWebViewModelActivity.class);
                try {
                    // The URL is decoded twice because it arrives double-encoded; for example
                    // "%253A" becomes "%3A" after the first pass and ":" after the second.
                    String temp = URLDecoder.decode(url, "UTF-8");
                    url = URLDecoder.decode(temp, "UTF-8");
                    openWebView.putExtra("url", url);
                    openWebView.putExtra("pid", pid);
                } catch (UnsupportedEncodingException e) {

                }
                // If decoding throws, the web view still starts, but without the url and pid
                // extras.
                startActivity(openWebView);
                break;
        }
    }

    private void initMenus(Bundle savedInstanceState) {
        initSlidingMenu(savedInstanceState);
        initSecondaryMenu();
    }

    /**
     * Adds a hide for each tab fragment that exists to the given transaction; fields still null
     * are skipped, and nothing is committed here.
     */
    void hideAllFragments(android.support.v4.app.FragmentTransaction transaction) {
        if (indexFragment != null) {
            transaction.hide(indexFragment);
        }
        if (serviceFragment != null) {
            transaction.hide(serviceFragment);
        }
        if (appFragment != null) {
            transaction.hide(appFragment);
        }
        if (appOldFragment != null) {
            transaction.hide(appOldFragment);
        }
        if (tianyiFragment != null) {
            transaction.hide(tianyiFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
        if (lifeFragment != null) {
            transaction.hide(lifeFragment);
        }
        if (communityFragment != null) {
            transaction.hide(communityFragment);
        }
        if (extraFragment != null) {
            transaction.hide(extraFragment);
        }
    }

    private void handleActivityPush(int nid, JSONObject notice)
            throws JSONException {
        // For activity pushes the "id" field is the detail id and is passed on together with pid.
        int type = notice.getInt("id");
        int pid = notice.getInt("pid");
        Intent webActivity = new Intent(context, ActivityURIDetailActivity.class);
        webActivity.putExtra("id", type);
        webActivity.putExtra("pid", pid);
        startActivity(webActivity);
    }

    private void handleAppPush(int nid, JSONObject notice) throws JSONException {
        int id = notice.getInt("id");
        int pid = notice.getInt("pid");
        Intent detail = new Intent(context, AppDetailActivity.class);
        // The app id is passed as a string, made by concatenating the int with an empty string.
        detail.putExtra("app_id", "" + id);
        detail.putExtra("pid", pid);
        startActivity(detail);
    }

    /**
     * Handles a service push by its id; cases that leave intent null start nothing even when
     * toActivity is true, and pid is added only to intents that are started.
     */
    private void handleServicePush(int nid, JSONObject notice)
            throws JSONException {
        int id = notice.getInt("id");
        int subid = notice.getInt("subid");
        int pid = notice.getInt("pid");
        String detail = null;
        // "detail" is optional; when it is missing it stays null and only cases 4 and 5 depend on
        // it.
        try {
            detail = notice.getString("detail");
        } catch (JSONException e) {
        }
        boolean toActivity = false;
        Intent intent = null;
        switch (id) {
            case 0:
                // With subid 0 the runnable starts in the background; any other subid sets
                // toActivity, but intent stays null so nothing opens.
                toActivity = subid != 0;
                if (!toActivity) {
                    new Thread(checkUpdateTask).start();
                }
                break;
            case 1:
                toActivity = true;
                break;
            case 2:
                // 天气
                intent = new Intent(context, LifeWeatherActivity.class);
                intent.putExtra("subid", subid);
                toActivity = true;
                break;
            case 3:
                intent = new Intent(context, SettingUpdateActivity.class);
                toActivity = true;
                break;
            case 4:
                // 视频
                intent = new Intent(context, TransVideoPlayActivity.class);
                TransQuery transQuery = new TransQuery();
                // The push title doubles as the video server URL in this case.
                transQuery.serverUrl = pushTitle;
                // detail must hold at least four comma-separated fields in the order keyword, city
                // code, page size, radius; "a,b,c,d" fills all four, while a null or shorter
                // detail returns without opening anything.
                String[] parts = detail == null ? new String[0] : detail.split(",");
                if (parts.length < 4) {
                    return;
                }
                transQuery.keyword = parts[0];
                transQuery.cityCode = parts[1];
                transQuery.pageSize = parts[2];
                transQuery.radius = parts[3];
                TransConfigApplier.apply(transQuery);
                intent.putExtra("videoData", transQuery);
                toActivity = true;
                break;
            case 5:
                // 影视点播
                intent = new Intent(context, MovieDetailActivity.class);
                try {
                    // Integer.parseInt throws NumberFormatException for both null and non-numeric
                    // text, so a missing or bad detail returns without starting the movie screen.
                    intent.putExtra("detail", Integer.parseInt(detail));
                } catch (NumberFormatException e) {
                    return;
                }
                toActivity = true;
                break;
            default:
                toActivity = true;
                break;
        }
        if (toActivity && intent != null) {
            intent.putExtra("pid", pid);
            startActivity(intent);
        }
    }

    /**
     * 处理推送
     *
     * @param pushGson json字符串
     */
    private void handlePushContent(String pushGson) {
        try {
            // Math.random() is in [0, 1), so this gives a value from 1 to 65536 inclusive.
            int nid = (int) (Math.random() * 65536 + 1);
            String temp_smartcity = "smartcity";
            // The payload must be a JSON object with a "smartcity" object inside; a missing key or
            // malformed text throws JSONException, which is caught below, so nothing opens.
            JSONObject pushJson = new JSONObject(pushGson)
                    .getJSONObject(temp_smartcity);

            int type = pushJson.getInt("type");

            if (type == -1) {
                return;
            }
            // Type 1 is news, 2 is activity, 3 is app and 4 is service; any other value, like the
            // explicit -1, does nothing.
            switch (type) {
                case 1:
                    handleNewsPush(nid, pushJson);
                    break;
                case 2:
                    handleActivityPush(nid, pushJson);
                    break;
                case 3:
                    handleAppPush(nid, pushJson);
                    break;
                case 4:
                    handleServicePush(nid, pushJson);
                    break;
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Runs only when the launching intent's "online" extra is absent or true; it sets up push,
     * creates the background handler and attempts auto-login.
     */
    private void initOnline() {
        setupPush();
        initHandlers();
        getMenuList();
    }

    private void initHandlers() {
        initBgHandler();
        autoLogin();
    }

    public void setIndexInfo(IndexSection indexInfo) {
        this.indexInfo = indexInfo;
    }

    public void setNewsList(ArrayList newsList) {
        this.newsList = newsList;
    }

    /**
     * Throws if bindTabButtons has not run yet or index is outside 0 to 8.
     */
    public RadioButton getTabButton(int index) {
        return tabButtons[index];
    }

    public void setMenuList(ArrayList menuList) {
        this.menuList = menuList;
    }

    public ListPair getFragmentItem(int index) {
        // Assumes appFragment is an IndexAppFragment; a null field or another fragment type
        // throws.
        return ((IndexAppFragment) appFragment).getItem(index);
    }

    /**
     * 加载侧滑菜单
     *
     * @param menuList
     */
    public void setLeftMenuList(ArrayList menuList) {
        // Forwards to the left menu fragment; leftMenuFragment is set by initSlidingMenu during
        // onCreate.
        leftMenuFragment.showMenuList(menuList);
    }

    /**
     * 加载右侧滑菜单
     *
     * @param menuList
     */
    public void setRightMenuList(ArrayList menuList) {
        // Forwards the list to the right menu fragment, which shows it as banners.
        rightMenuFragment.showBanners(menuList);
    }

    public ArrayList getNewsList() {
        return newsList;
    }

    public void clearNewsList() {
        newsList = null;
    }

    public IndexSection getIndexInfo() {
        return indexInfo;
    }

    public ArrayList getMenuList() {
        return menuList;
    }

    public void markTianyiLoaded() {
        tianyiLoaded = true;
    }

    public void markWeatherLoaded() {
        weatherLoaded = true;
    }

    public void markNewsLoaded() {
        newsLoaded = true;
    }

    public void markCommunityLoaded() {
        communityLoaded = true;
    }

    /**
     * 清理缓存的状态数据
     */
    public void clearState() {
        indexInfo = null;
        newsList = null;
        globalConfig = null;
        menuList = null;
        tianyiLoaded = false;
        weatherLoaded = false;
        newsLoaded = false;
        communityLoaded = false;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK skip every case but still reach super.onActivityResult.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Codes 2 and 3 both refresh the right menu's user info.
                case 2:
                case 3:
                    rightMenuFragment.refreshUserInfo();
                    break;
                case 4:
                    // A city that differs, ignoring case, is stored and a non-empty value is
                    // pushed to the user session; the same city returns early, so
                    // super.onActivityResult is not called for it.
                    String newCity = data.getStringExtra("city");
                    if (!newCity.equalsIgnoreCase(cityName)) {
                        cityName = newCity;
                        if (cityName != null && cityName.length() > 0) {
                            UserSession session = UserSession.getInstance();
                            session.setCityName(cityName);
                        }
                        break;
                    }
                    return;
                case 8:
                    Toast.makeText(context, "登录成功", 1000).show();
                    break;
                case 9:
                    data.getIntExtra("share_result", -1);
                    break;
                case 7:
                    // Assumes an index fragment exists under tag "index"; a "MenuStatus" value
                    // sets its filter ids, otherwise the cached news list is dropped, and the left
                    // menu reloads either way.
                    com.zalvafen.smartcity.fragment.index.IndexFragment indexPage = (com.zalvafen.smartcity.fragment.index.IndexFragment) this.getSupportFragmentManager()
                            .findFragmentByTag("index");
                    String menuStatus = data.getStringExtra("MenuStatus");
                    if (menuStatus == null) {
                        this.clearNewsList();
                    } else {
                        indexPage.filterIds = menuStatus;
                    }
                    indexPage.loadLeftMenu();
                    break;
                case 34:
                    // The badge is hidden when "unread" is false or missing and shown when it is
                    // true.
                    if (!(Boolean) data.getBooleanExtra("unread", false)) {
                        unreadImage.setVisibility(View.GONE);
                    } else {
                        unreadImage.setVisibility(View.VISIBLE);
                    }
                    break;
                case 33:
                    // Unlike case 7, this case checks for a missing index fragment before use.
                    Fragment indexPage1 = getSupportFragmentManager().findFragmentByTag("index");
                    if (indexPage1 != null) {
                        ((com.zalvafen.smartcity.fragment.index.IndexFragment) indexPage1).hideWifiBadge();
                    }
                    break;
                case 99:
                    Toast.makeText(context, "下载天翼数据异常！", 2000).show();
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The sliding menus are built before setContentView because initSlidingMenu sets the
        // behind view and commits the left menu fragment.
        initMenus(savedInstanceState);

        setContentView(R.layout.activity_main);
        this.context = this;
        // 退出时ActivityStack.clearAll()连同主界面一起关闭
        ActivityStack.getInstance().add(this);

        cityName = UserSession.getInstance().getCityName();

        trafficRecorder = new StatsDatabase(context);
        preferences = PreferenceStore.getInstance(context);

        SmartCityApplication.activeFlag = true;

        // Stops the push service right away while the main screen is active.
        PushService.stop(context);

        // uiHandler must exist before the message below is sent and before any sensor event posts
        // to it; bindTabButtons must run before anything indexes tabButtons.
        initUiHandler();
        bindTabButtons();
        if (getIntent().getBooleanExtra("online", true)) {
            initOnline();
        }
        ShareSDK.initSDK(context);

        // Message 1 is the first work sent to the UI handler after setup.
        uiHandler.sendEmptyMessage(1);

        startTrafficMonitor();

        initSensor();
        // A push is handled only when both the title and content extras are present; pushTitle
        // stays in a field because the service-push video case reads it.
        pushTitle = getIntent().getStringExtra("title");
        String push = getIntent().getStringExtra("content");
        if (pushTitle != null && push != null) {
            handlePushContent(push);
        }
    }

    @Override
    public void onDestroy() {
        // Does the same cleanup as releaseResources, and also removes this activity from the stack
        // and stops the scheduler.
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
        stopTrafficMonitor();
        if (trafficRecorder != null)
            trafficRecorder.close();
        SmartCityApplication.activeFlag = false;
        ShareSDK.stopSDK(context);
        if (SmartCityApplication.locationManager != null) {
            SmartCityApplication.locationManager.destory();
            SmartCityApplication.locationManager = null;
        }
        NewsHistory.flush();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back key-down is consumed (the method returns true); other keys go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            boolean isMenuShowing = slidingMenu.isMenuShowing();
            if (isMenuShowing) {
                // With the right menu open, back returns to content; with the left menu open, it
                // toggles when menuState is 0 and otherwise clicks the index tab.
                boolean isSecondary = slidingMenu.isSecondaryMenuShowing();
                if (isSecondary) {
                    slidingMenu.showContent();
                } else {
                    if (menuState == 0) {
                        slidingMenu.toggle();
                    } else {
                        tabButtons[0].performClick();
                    }
                }
            } else {
                final long BACK_INTERVAL = 2 * 1000;
                long currentTimeMS = System.currentTimeMillis();
                // Two back presses within 2000 ms exit; a press at 10000 ms shows the toast, one
                // at 11500 ms exits, while one at 12500 ms would only show the toast again.
                if (currentTimeMS - lastBackPressTime > BACK_INTERVAL) {
                    Toast toast = Toast.makeText(getApplicationContext(),
                            "再按一次退出程序", Toast.LENGTH_SHORT);
                    toast.show();
                    lastBackPressTime = currentTimeMS;
                } else {
                    int userId = UserSession.getInstance().getUserId();
                    // Bytes received and sent for the service uid since boot; the value stored in
                    // SmartCityBackService.totalTraffic is subtracted to get this session's
                    // traffic.
                    Long rx = TrafficStats
                            .getUidRxBytes(SmartCityBackService.uid);
                    Long tx = TrafficStats
                            .getUidTxBytes(SmartCityBackService.uid);
                    Long traffic = rx + tx;
                    ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo wifi = conn
                            .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    NetworkInfo moblie = conn
                            .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    if (wifi != null) {
                        if (NetworkInfo.State.CONNECTED == wifi.getState()) {
                            // While Wi-Fi is connected the session bytes go to type 2 and type 1
                            // gets 0; with mobile data it is the reverse. The long difference is
                            // cast to int.
                            trafficRecorder.addTraffic(context, 2,
                                    (int) (traffic - SmartCityBackService.totalTraffic), userId);
                            trafficRecorder.addTraffic(context, 1, 0, userId);
                        }
                    }
                    if (moblie != null) {
                        if (NetworkInfo.State.CONNECTED == moblie.getState()) {
                            trafficRecorder.addTraffic(context, 1,
                                    (int) (traffic - SmartCityBackService.totalTraffic), userId);
                            trafficRecorder.addTraffic(context, 2, 0, userId);
                        }
                    }
                    // Resources are released before clearAll so the database and SDK are closed
                    // before the activities are finished.
                    releaseResources();
                    ActivityStack stack = ActivityStack.getInstance();
                    stack.clearAll();
                }
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }

        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(context);
        // Detaching the sensor listener here pairs with the registration in onResume, so no shake
        // events arrive in the background.
        sensorManager.unregisterListener(this);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(context);
        // Accelerometer events are delivered to onSensorChanged at the normal rate while the
        // activity is in the foreground.
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
        // rightMenuFragment is set in onCreate, so it is non-null by the first resume.
        rightMenuFragment.refreshUserInfo();

        // getCityName() must be non-null here. One city refreshes the "app" fragment as an
        // IndexAppFragment; every other city refreshes "appOld" as a FrameAppFragment. The casts
        // fail if those tags hold other types.
        if (UserSession.getInstance().getCityName().equals("武汉市")) {
            Fragment app = this.getSupportFragmentManager()
                    .findFragmentByTag("app");
            if (app != null)
                ((IndexAppFragment) app).refresh();
        } else {
            Fragment app = this.getSupportFragmentManager()
                    .findFragmentByTag("appOld");
            if (app != null)
                ((FrameAppFragment) app).refresh();
        }
        if (!UserSession.getInstance().getCityName().equals("武汉市") && !UserSession.getInstance().getCityName().equals("咸宁市")) {

            Fragment tianyi = this.getSupportFragmentManager()
                    .findFragmentByTag("tianyi");

            if (tianyi != null)
                ((FrameTianyiFragment) tianyi).refresh();
        }

        // Three footer layouts follow the city name: one city string shows community, video,
        // service and a "my community" tab; the other named city shows app, social, life and a
        // "community" tab; every other city shows app, social, life and the tianyi tab.
        if (UserSession.getInstance().getCityName().equals("咸宁市")) {
            findViewById(R.id.footer_app).setVisibility(View.GONE);
            findViewById(R.id.footer_social).setVisibility(View.GONE);
            findViewById(R.id.footer_tianyi).setVisibility(View.GONE);
            findViewById(R.id.footer_life_service).setVisibility(View.GONE);
            findViewById(R.id.footer_my_info).setVisibility(View.VISIBLE);
            ((RadioButton) (findViewById(R.id.footer_my_info))).setText("我的社区");
            findViewById(R.id.footer_community).setVisibility(View.VISIBLE);
            findViewById(R.id.footer_video).setVisibility(View.VISIBLE);
            findViewById(R.id.footer_serve).setVisibility(View.VISIBLE);
        } else if (UserSession.getInstance().getCityName().equals("武汉市")) {
            findViewById(R.id.footer_app).setVisibility(View.VISIBLE);
            findViewById(R.id.footer_social).setVisibility(View.VISIBLE);
            findViewById(R.id.footer_life_service).setVisibility(View.VISIBLE);
            findViewById(R.id.footer_my_info).setVisibility(View.VISIBLE);
            ((RadioButton) (findViewById(R.id.footer_my_info))).setText("社区");
            findViewById(R.id.footer_tianyi).setVisibility(View.GONE);
            findViewById(R.id.footer_community).setVisibility(View.GONE);
            findViewById(R.id.footer_video).setVisibility(View.GONE);
            findViewById(R.id.footer_serve).setVisibility(View.GONE);
        } else {
            findViewById(R.id.footer_app).setVisibility(View.VISIBLE);
            findViewById(R.id.footer_social).setVisibility(View.VISIBLE);
            findViewById(R.id.footer_life_service).setVisibility(View.VISIBLE);
            findViewById(R.id.footer_tianyi).setVisibility(View.VISIBLE);
            findViewById(R.id.footer_my_info).setVisibility(View.GONE);
            findViewById(R.id.footer_community).setVisibility(View.GONE);
            findViewById(R.id.footer_video).setVisibility(View.GONE);
            findViewById(R.id.footer_serve).setVisibility(View.GONE);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // activeViewId is saved under this fixed key.
        outState.putInt("net.simonvt.menudrawer.samples.WindowSample.activeViewId",
                activeViewId);
    }

    // 摇一摇：任一方向加速度超过阈值时触发
    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        float[] values = event.values;

        // Before KitKat any accelerometer event is checked; on KitKat and later only when
        // menuState is 0.
        if (sensorType == Sensor.TYPE_ACCELEROMETER
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || menuState == 0)) {
            // Each axis is checked on its own, in m/s² with gravity included, so a device lying
            // still (about 9.8 on one axis) stays under 14; readings of (3, 15, 9.8) trigger
            // because 15 is over 14.
            int value = 14;
            if (Math.abs(values[0]) > value || Math.abs(values[1]) > value
                    || Math.abs(values[2]) > value) {
                // Each reading over the limit posts one ShakeRunnable, so a single shake can post
                // several in a row.
                uiHandler.post(new ShakeRunnable(this));

            }
        }
    }

    public void toggleMenu() {
        slidingMenu.toggle();
    }

    public void toggleSecondaryMenu() {
        // Opens the right menu when it is closed and returns to content when it is showing.
        boolean isSecondary = slidingMenu.isSecondaryMenuShowing();
        if (!isSecondary) {
            slidingMenu.showSecondaryMenu();
        } else {
            slidingMenu.showContent();
        }

    }

    public void showLeftMenuDetail() {
        leftMenuFragment.showIndexInfo(indexInfo);
    }

    public void showRightMenuDetail() {
        rightMenuFragment.refreshVipView();
    }

    public String getVersionName() {
        // Returns null when the package lookup fails.
        String version = null;
        try {
            String pkName = this.getPackageName();
            version = this.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return version;
    }

    private void initSlidingMenu(Bundle savedInstanceState) {
        setBehindContentView(R.layout.index_left_menu_frame);
        // On a fresh start a new left menu fragment is committed; after recreation the fragment
        // manager has already restored it, so it is looked up by container id instead of being
        // added twice.
        if (savedInstanceState == null) {
            android.support.v4.app.FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
            leftMenuFragment = new LeftMenuFragment();
            t.replace(R.id.index_left_menu_frame, leftMenuFragment);
            t.commit();
        } else {
            leftMenuFragment = (LeftMenuFragment) this.getSupportFragmentManager()
                    .findFragmentById(R.id.index_left_menu_frame);
        }
        // 实例化滑动菜单对象
        slidingMenu = this.getSlidingMenu();
        // 设置滑动阴影的宽度
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        // 设置滑动菜单阴影的drawable
        slidingMenu.setShadowDrawable(R.drawable.shadow);
        // 设置滑动菜单视图的宽度
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        // 设置渐入渐出效果的值
        slidingMenu.setFadeDegree(0.35f);
        // 设置触摸屏幕的模式
        slidingMenu.setTouchModeAbove(1);
        // 左右两侧都有菜单
        slidingMenu.setMode(2);

        slidingMenu.setTouchModeAbove(1);
    }

    private void initSecondaryMenu() {
        rightMenuFragment = new HomeFragment();
        // A new right menu fragment is created and replaces whatever the frame holds, even after
        // recreation.
        slidingMenu.setSecondaryMenu(R.layout.index_right_menu_frame);
        slidingMenu.setSecondaryShadowDrawable(R.drawable.shadowright);
        this.getSupportFragmentManager().beginTransaction()
                .replace(R.id.index_right_menu_frame, rightMenuFragment).commit();
    }

    final void setupFooterIcons() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The screen density is applied to both decoded bitmaps and the drawables so they scale
        // against the screen rather than the default density.
        int dpi = metrics.densityDpi;

        String path = getStartupImagePath();
        // The bundled pressed icon for tab 1 sets the target width and height for every custom
        // icon.
        int resId = context.getResources().getIdentifier("footer_new_1_p",
                "drawable", getPackageName());
        Drawable bg = context.getResources().getDrawable(resId);
        int width = bg.getMinimumWidth();
        int height = bg
                .getMinimumHeight();
        // Only tabButtons 0 to 4 get custom icons, taken from files footer_new_1 to footer_new_5
        // in the startup folder; a tab keeps its current icon unless both the normal and "_p"
        // pressed files exist.
        for (int i = 0; i < 5; i++) {
            String fileName = path + "/" + "footer_new_" + (i + 1) + ".png";
            String pressedFileName = path + "/" + "footer_new_" + (i + 1) + "_p.png";

            File file = new File(fileName);
            File pressedFile = new File(pressedFileName);
            if (file.exists() && pressedFile.exists()) {
                Bitmap bm = BitmapFactory.decodeFile(fileName);
                bm.setDensity(dpi);

                Bitmap bm1 = BitmapFactory.decodeFile(pressedFileName);
                bm1.setDensity(dpi);

                // Scale factors fit each file to the bundled size; for example a bundled 96x80
                // icon and a 192x160 file give sx = sy = 0.5.
                float sx = ((float) width) / bm.getWidth();
                float sy = ((float) height) / bm.getHeight();
                Matrix matrix = new Matrix();
                matrix.postScale(sx, sy);
                Bitmap resized = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
                        bm.getHeight(), matrix, true);
                Bitmap resized2 = Bitmap.createBitmap(bm1, 0, 0, bm1.getWidth(),
                        bm1.getHeight(), matrix, true);
                BitmapDrawable bd = new BitmapDrawable(resized);
                BitmapDrawable bd2 = new BitmapDrawable(resized2);

                bd.setTargetDensity(dpi);// 设置目标分辨率
                bd2.setTargetDensity(dpi);
                StateListDrawable states = new StateListDrawable();
                // The pressed image serves both pressed and checked states; the empty state set
                // goes last because a state list uses the first matching entry, so it is the
                // fallback.
                states.addState(new int[]{android.R.attr.state_pressed}, bd2);
                states.addState(new int[]{android.R.attr.state_checked}, bd2);
                states.addState(new int[]{}, bd);

                tabButtons[i].setCompoundDrawablePadding(2);
                // Compound drawables need explicit bounds, so they are set to the state list's own
                // minimum size before the drawable is placed above the text.
                states.setBounds(0, 0, states.getMinimumWidth(),
                        states.getMinimumHeight());
                tabButtons[i].setCompoundDrawables(null, states, null, null);

            }

        }

    }

    private void bindTabButtons() {
        // The slot order here fixes the indices used by getTabButton and the back key, and it
        // differs from the listener order below.
        tabButtons = new RadioButton[9];
        tabButtons[0] = (RadioButton) findViewById(R.id.footer_index);
        tabButtons[1] = (RadioButton) findViewById(R.id.footer_social);
        tabButtons[2] = (RadioButton) findViewById(R.id.footer_tianyi);
        tabButtons[3] = (RadioButton) findViewById(R.id.footer_life_service);
        tabButtons[4] = (RadioButton) findViewById(R.id.footer_app);
        tabButtons[5] = (RadioButton) findViewById(R.id.footer_community);
        tabButtons[6] = (RadioButton) findViewById(R.id.footer_serve);
        tabButtons[7] = (RadioButton) findViewById(R.id.footer_video);
        tabButtons[8] = (RadioButton) findViewById(R.id.footer_my_info);

        tabButtons[0].setOnClickListener(new IndexTabClickListener(this));
        tabButtons[1].setOnClickListener(new VideoTabClickListener(this));
        tabButtons[4].setOnClickListener(new AppTabClickListener(this));
        tabButtons[3].setOnClickListener(new LifeTabClickListener(this));
        tabButtons[2].setOnClickListener(new TianyiTabClickListener(this));
        tabButtons[5].setOnClickListener(new HouseLoadCallback(this));
        tabButtons[6].setOnClickListener(new ServiceTabClickListener(this));
        tabButtons[7].setOnClickListener(new ExtraTabClickListener(this));
        tabButtons[8].setOnClickListener(new MineTabClickListener(this));

    }

    private String getStartupImagePath() {
        // Builds the folder "<storage>/SmartCity/Startup/<pinyin of cityName>_startup"; a city
        // whose pinyin is "abc" gives ".../SmartCity/Startup/abc_startup", which setupFooterIcons
        // searches for tab icons.
        String path = StorageUtils.getStorageDirectory(context,
                "SmartCity/Startup").getPath();
        String cityPinyin = PinyinUtils.toPinyin(cityName);
        return path + "/" + cityPinyin + "_startup";
    }

}
