/*
 * Screen for claiming and using a timed public WiFi card. onCreate binds the views and restores
 * card state saved under channel-prefixed keys. It then registers three broadcast receivers and
 * starts Runnable tasks on new threads. Saved seconds left are turned into a readable string and
 * into a rotation angle for the round WIFIButton, and updateViewsForState picks texts for one of
 * three modes. connectWifi passes the saved credentials to ConnectWIFIService, and reflection
 * helpers read and toggle mobile data. onDestroy stops the scheduler, may start restoring mobile
 * data, and unregisters the receivers.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.activity.common.ShareAllActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.model.WifiStatusText;
import com.zalvafen.smartcity.service.ConnectWIFIService;
import com.zalvafen.smartcity.ui.WIFIButton;
import com.zalvafen.smartcity.utils.DeviceInfo;
import com.zalvafen.smartcity.utils.PreferenceStore;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Android 抢优惠Wifi
 */
public class LifeWifiActivity extends ParentTitleActivity {
    /**
     * Message what codes for uiHandler. checkInternetAccess sends eventCode4 when the test request
     * returns 200 and isMobileDataReady reports false.
     */
    private final int eventCode0 = 0;
    private final int eventCode1 = 1;
    private final int eventCode2 = 2;
    private final int eventCode3 = 3;
    private final int eventCode4 = 4;
    private final int eventCode5 = 5;
    private final int eventCode6 = 6;
    private final int eventCode8 = 8;
    private final int eventCode10 = 10;
    private final int eventCode11 = 11;
    private final int eventCode12 = 12;
    private final int eventCode14 = 14;
    private final int eventCode15 = 15;
    private final int eventCode16 = 16;
    private final int eventCode17 = 17;
    private final int eventCode18 = 18;
    private final int eventCode19 = 19;
    private final int eventCode20 = 20;
    private final int actionCode0 = 0;
    private final int actionCode1 = 1;
    private final int actionCode2 = 2;
    private final int actionCode3 = 3;
    private final int actionCode4 = 4;
    private final int sourceCode0 = 0;
    private final int sourceCode1 = 1;
    private final int sourceCode2 = 2;
    private final int sourceCode3 = 3;
    private final int sourceCode4 = 4;
    /**
     * Each task is built with this activity and started on its own Thread by onCreate, initData or
     * onActivityResult. periodicTimeTask is the exception: it runs on scheduler.
     */
    Runnable startupTask = new LifeWifiRetryRunnable(this);
    public Runnable cardQueryTask = new CardQueryTask(this);
    public Runnable wifiCheckTask = new CardInfoSyncTask(this);
    public Runnable angleUpdateTask = new WifiAngleUpdateTask(this);
    public Runnable timeSyncTask = new WifiTimeSyncTask(this);
    public Runnable networkCheckTask = new WifiCardLoadTask(this);
    public Runnable shareResultTask = new SecurityInterfaceLoadTask(this);
    /**
     * Set only by isMobileDataReady. onDestroy reads it to decide whether mobile data needs
     * restoring.
     */
    boolean mobileDataOn = false;
    int progressStage = 0;
    boolean countingDown = false;
    /**
     * Server texts keyed "Apply", "Unconnect" and "Connected". While this is null,
     * updateViewsForState falls back to built-in strings.
     */
    Map dataMap;
    UserSession globalState;
    Handler uiHandler;
    WifiManager wifiManager;
    Context context;
    TextView titleText;
    TextView subtitleText;
    TextView extraText;
    TextView rateText;
    TextView contentText;
    TextView bodyHtmlText;
    TextView footerText;
    TextView hintText;
    Button shareButton;
    String savedSsid;
    /**
     * Set to true by connectWifi when a connection attempt starts.
     */
    Boolean connecting = Boolean.valueOf(false);
    Boolean hasSavedCredentials = Boolean.valueOf(false);
    /**
     * Replaced in onCreate by the "wifi_channel" extra. Per-channel preference keys are built as
     * prefix + "_" + name, so the default gives "OTHER__RealTime".
     */
    String channelPrefix = "OTHER_";
    /**
     * Replaced in initData by the saved "logouturl" preference when that value is non-empty.
     */
    String logoutUrl = "https://wlan.ct10000.com:443/eclientLogoff.wlan?UserName=wlanuser000000";
    String androidId;
    String wifiUser = "";
    String wifiPassword = "";
    /**
     * Period in milliseconds between runs of periodicTimeTask on scheduler.
     */
    int scanIntervalMs = 350;
    int defaultAngle = -360;
    /**
     * Share of the card still left, in degrees of a full 360. wifiButton is rotated by its
     * negative.
     */
    float currentAngle = 0.0F;
    /**
     * 0 by default and 1 once saved credentials are loaded. onDestroy skips the hotspot broadcast
     * and data recovery only when it is 2.
     */
    int connectState = 0;
    /**
     * Seconds left, read from the prefixed RealTime key. It stays -1 when nothing is stored.
     */
    int remainingTime = -1;
    String formattedTime = "";
    int loginState = 0;
    int flagB = 2;
    WIFIButton wifiButton;
    PreferenceStore prefs;
    /**
     * Total card length in seconds, used as the angle's denominator. It stays 0 when no duration
     * is saved.
     */
    int wifiCardDuration;
    /**
     * These three receivers are created in registerReceivers and unregistered in onDestroy.
     */
    WifiStateReceiver loginReceiver;
    TimeSyncReceiver timeSyncReceiver;
    WifiStateReceiver2 chinaNetReceiver;
    int retryCount;
    /**
     * Created by startScheduler and set back to null by stopScheduler, so null means no periodic
     * task is scheduled.
     */
    ScheduledExecutorService scheduler;
    TextView statusText;
    String confirmedValue = null;
    String valueB = null;
    String pendingValue = null;
    /**
     * Compared with the connected SSID both bare and wrapped in double quotes, since
     * WifiInfo.getSSID may return it quoted.
     */
    private String defaultSsid = "ChinaNet";
    public Runnable periodicTimeTask = new WifiProgressTask(this);
    Runnable recoverDataTask = new WifiRecoveryTask(this);

    public LifeWifiActivity() {
    }

    /**
     * Recomputes the readable remaining time and the angle. Type 0 subtracts time from the
     * unprefixed RealTime and divides by the unprefixed WifiCardduration. Type 1 only re-formats
     * the prefixed RealTime against wifiCardDuration. Both store the angle under the prefixed key.
     */
    void updateRemainingTime(int type, int time) {
        int totalSeconds = 0;
        if (type == 0) {
            String realTimeValue = this.prefs.getString("RealTime");
            String cardDurationValue = this.prefs.getString("WifiCardduration");

            // An empty or non-numeric value leaves totalSeconds at 0, which then formats as
            // "<1分钟".
            try {
                totalSeconds = Integer.parseInt(realTimeValue);
                totalSeconds -= time;
            } catch (Exception e) {
            }

            // Examples: 7500 s is 125 minutes, more than 60, so it shows 2小时5分钟. 3600 s is exactly
            // 60 minutes and shows 60分钟. 59 s shows <1分钟.
            if (totalSeconds / 60 == 0) {
                this.formattedTime = "<1分钟";
            } else if (totalSeconds / 60 > 60) {
                this.formattedTime = totalSeconds / 3600 + "小时" + totalSeconds % 3600 / 60 + "分钟";
            } else {
                this.formattedTime = totalSeconds / 60 + "分钟";
            }

            this.prefs.putString("RealTime", totalSeconds + "");
            this.prefs.putString("formatRealTime", this.formattedTime);
            // Example: 1800 s left of a 3600 s card gives 180 degrees. This parse is outside the
            // try, so the duration value must be numeric here.
            float swipeGapValue = (float) totalSeconds / Float.parseFloat(cardDurationValue) * 360.0F;
            this.prefs.putString(this.channelPrefix + "_" + "WifiCardinitAngle", swipeGapValue + "");
        } else if (type == 1) {
            String realTimeStr = this.prefs.getString(this.channelPrefix + "_" + "RealTime");

            try {
                totalSeconds = Integer.parseInt(realTimeStr);
            } catch (Exception e) {
            }

            if (totalSeconds / 60 == 0) {
                this.formattedTime = "<1分钟";
            } else if (totalSeconds / 60 > 60) {
                this.formattedTime = totalSeconds / 3600 + "小时" + totalSeconds % 3600 / 60 + "分钟";
            } else {
                this.formattedTime = totalSeconds / 60 + "分钟";
            }

            this.prefs.putString(this.channelPrefix + "_" + "RealTime", totalSeconds + "");
            this.prefs.putString(this.channelPrefix + "_" + "Format_RealTime", this.formattedTime);
            // Float division means a zero wifiCardDuration gives NaN or infinity instead of
            // throwing.
            float swipeGapValue = (float) totalSeconds / (float) this.wifiCardDuration * 360.0F;
            this.prefs.putString(this.channelPrefix + "_" + "WifiCardinitAngle", swipeGapValue + "");
        }

    }

    /**
     * true hides life_wifi_rel and shows life_wifi_lin, and false does the reverse. initData
     * passes true once saved credentials are found.
     */
    void setPanelVisibility(Boolean show) {
        RelativeLayout relativeLayout = (RelativeLayout) this.findViewById(R.id.life_wifi_rel);
        relativeLayout.setVisibility(show.booleanValue() ? View.GONE : View.VISIBLE);
        LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.life_wifi_lin);
        linearLayout.setVisibility(show.booleanValue() ? View.VISIBLE : View.GONE);
    }

    void logMessage(String message) {
    }

    /**
     * Runs periodicTimeTask at once and then every scanIntervalMs on one background thread. If a
     * run throws, the executor suppresses all later runs.
     */
    final void startScheduler() {
        this.scheduler = Executors.newSingleThreadScheduledExecutor();
        this.scheduler.scheduleAtFixedRate(this.periodicTimeTask, 0L, (long) this.scanIntervalMs, TimeUnit.MILLISECONDS);
    }

    /**
     * shutdown lets a run in progress finish but schedules no more. The null check makes a
     * repeated call a no-op.
     */
    final void stopScheduler() {
        if (this.scheduler != null) {
            this.scheduler.shutdown();
            this.scheduler = null;
        }

    }

    /**
     * Labels by state: 0 claim card, 1 connect, 2 connecting, 3 log out, 4 logging out. Any other
     * value leaves the text unchanged.
     */
    public void setStatusText(int type) {
        switch (type) {
            case 0:
                this.statusText.setText("点击抢卡");
                break;
            case 1:
                this.statusText.setText("点击连网");
                break;
            case 2:
                this.statusText.setText("连网中...");
                break;
            case 3:
                this.statusText.setText("点击注销");
                break;
            case 4:
                this.statusText.setText("注销中...");
        }

    }


    //开启关闭移动网络
    public void setMobileDataEnabled(Context context, boolean enabled) {
        // Reads the hidden service object from ConnectivityManager's mService field and invokes
        // its setMobileDataEnabled by reflection. Every exception, such as a missing field or
        // method, is swallowed, so the caller cannot tell whether the toggle happened.
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        try {
            Field iConnectivityManagerField = Class.forName(conMgr.getClass().getName()).getDeclaredField("mService");
            iConnectivityManagerField.setAccessible(true);
            Object iConnectivityManager = iConnectivityManagerField.get(conMgr);
            Class<?> iConnectivityManagerClass = Class.forName(iConnectivityManager.getClass().getName());
            Method setMobileDataEnabledMethod = iConnectivityManagerClass.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
            setMobileDataEnabledMethod.setAccessible(true);
            setMobileDataEnabledMethod.invoke(iConnectivityManager, enabled);
        } catch (Exception e) {
        }
    }


    /**
     * Restores saved card state for the current channel, treating empty preference strings as
     * absent so fields keep their defaults. A non-numeric stored value would throw from parseInt.
     * When both a user and a password are saved, the screen switches to connect mode.
     */
    public void initData() {
        (new Thread(this.networkCheckTask)).start();
        this.androidId = Settings.Secure.getString(this.getContentResolver(), "android_id");
        this.prefs = PreferenceStore.getInstance(this.context);
        this.formattedTime = this.prefs.getString(this.channelPrefix + "_" + "Format_RealTime");
        if (!this.prefs.getString(this.channelPrefix + "_" + "RealTime").equals("")) {
            this.remainingTime = Integer.parseInt(this.prefs.getString(this.channelPrefix + "_" + "RealTime"));
        }

        this.globalState = UserSession.getInstance();
        String savedLogoutUrl = this.prefs.getString("logouturl");
        if (!this.prefs.getString(this.channelPrefix + "_" + "WifiCardduration").equals("")) {
            this.wifiCardDuration = Integer.parseInt(this.prefs.getString(this.channelPrefix + "_" + "WifiCardduration"));
        }

        if (!this.prefs.getString(this.channelPrefix + "_" + "WifiCardinitAngle").equals("")) {
            this.currentAngle = Float.parseFloat(this.prefs.getString(this.channelPrefix + "_" + "WifiCardinitAngle"));
        }

        if (!savedLogoutUrl.equals("")) {
            this.logoutUrl = savedLogoutUrl;
        }

        String wifiuser = this.prefs.getString(this.channelPrefix + "_" + "WIFIUSER");
        String wifipasswd = this.prefs.getString(this.channelPrefix + "_" + "WIFIPASSWD");
        if (!wifiuser.equals("") && !wifipasswd.equals("")) {
            this.wifiUser = wifiuser;
            this.wifiPassword = wifipasswd;
            this.wifiButton.setapply(false);
            this.shareButton.setText("附近热点");
            this.connectState = 1;
            this.hasSavedCredentials = Boolean.valueOf(true);
            // Example: 18000 s left of a 36000 s card gives an angle of 180.
            if (this.wifiCardDuration != 0 && this.remainingTime != 0) {
                this.currentAngle = (float) this.remainingTime / (float) this.wifiCardDuration * 360.0F;
            }

            this.wifiButton.setRotationAngle(-this.currentAngle);
            this.updateViewsForState(2);
            this.setStatusText(1);
            this.setPanelVisibility(Boolean.valueOf(true));
        }

        (new Thread(this.wifiCheckTask)).start();
    }

    /**
     * Fills the text views for mode 1 (apply), 2 (not connected) or 3 (connected); any other mode
     * changes nothing. Without dataMap, built-in HTML texts are shown. With dataMap, the matching
     * WifiStatusText is used, and a missing entry leaves the views untouched.
     */
    public void updateViewsForState(int MODE_APPLY) {
        if (this.dataMap == null) {
            if (1 == MODE_APPLY) {
                this.rateText.setText("每次50%几率");
                this.footerText.setText(Html.fromHtml("<font size=16 color=gray><p>>甲：10小时天翼WIFI免费使用！</font></p><p>无需密码一键登录！抢一个先！</p><p>乙：用光了，下个月可以继续抢哦！</p><p>分享给好友，得更多抢夺次数。</p></font>"));
            }

            if (2 == MODE_APPLY) {
                this.rateText.setText("");
                this.footerText.setText(Html.fromHtml("<font size=16 color=gray><p>>甲：我能想到最浪漫的事，就是哪里都有天翼WIFI！</font></p><p>>乙：点击按钮即可连接。不需要手动开启WIFI功能！</p></font>"));
            }

            if (3 == MODE_APPLY) {
                this.rateText.setText("");
                this.footerText.setText(Html.fromHtml("<font size=16 color=gray><p>>悟空：师傅我去找点智慧值，你在我画的圈里待着，出了就没WIFI了！</font></p><p>>ps：分享好友涨智慧值，离开请点击下线</p></font>"));
            }
        } else if (1 == MODE_APPLY) {
            WifiStatusText applyText = (WifiStatusText) this.dataMap.get("Apply");
            if (applyText != null) {
                this.titleText.setText(applyText.getTitle());
                this.contentText.setText(applyText.getSubtitle());
                this.bodyHtmlText.setText(Html.fromHtml(applyText.getBody()));
            }
        } else if (2 == MODE_APPLY) {
            WifiStatusText unconnectText = (WifiStatusText) this.dataMap.get("Unconnect");
            if (unconnectText != null) {
                this.titleText.setText(unconnectText.getTitle());
                this.subtitleText.setText(unconnectText.getSubtitle());
                this.hintText.setVisibility(View.GONE);
                this.rateText.setText("");
                // A null body hides the footer instead of showing it empty.
                if (unconnectText.getBody() == null) {
                    this.footerText.setVisibility(View.GONE);
                } else {
                    this.footerText.setVisibility(View.VISIBLE);
                    this.footerText.setText(Html.fromHtml(unconnectText.getBody()));
                }
            }
        } else if (3 == MODE_APPLY) {
            WifiStatusText connectedText = (WifiStatusText) this.dataMap.get("Connected");
            if (connectedText != null) {
                this.titleText.setText(connectedText.getTitle());
                this.subtitleText.setText(connectedText.getSubtitle());
                this.rateText.setText("");
                if (connectedText.getBody() == null) {
                    this.footerText.setVisibility(View.GONE);
                } else {
                    this.footerText.setVisibility(View.VISIBLE);
                    this.footerText.setText(Html.fromHtml(connectedText.getBody()));
                }
            }
        }

    }

    /**
     * Must run before updateViewsForState writes to these fields; onCreate calls it first.
     */
    public void bindViews() {
        this.titleText = (TextView) this.findViewById(R.id.text1);
        this.subtitleText = (TextView) this.findViewById(R.id.subtitle);
        this.extraText = (TextView) this.findViewById(R.id.wifi_time_text);
        this.rateText = (TextView) this.findViewById(R.id.wifi_rate);
        this.contentText = (TextView) this.findViewById(R.id.wifi_text);
        this.bodyHtmlText = (TextView) this.findViewById(R.id.wifi_text_html);
        this.footerText = (TextView) this.findViewById(R.id.wifi_footer);
        this.hintText = (TextView) this.findViewById(R.id.tip);
    }

    /**
     * Registers one receiver for time-sync broadcasts, one for login/logout results and no-network
     * actions, and one for hotspot opened/closed actions.
     */
    public void registerReceivers() {
        this.timeSyncReceiver = new TimeSyncReceiver(this);
        this.registerReceiver(this.timeSyncReceiver, new IntentFilter("com.haoqi.timesync"));
        this.loginReceiver = new WifiStateReceiver(this);
        IntentFilter loginFilter = new IntentFilter();
        loginFilter.addAction("com.haoqi.wifi.login.sucess");
        loginFilter.addAction("com.haoqi.wifi.login.failed");
        loginFilter.addAction("com.haoqi.wifi.logout.sucess");
        loginFilter.addAction("com.haoqi.wifi.logout.failed");
        loginFilter.addAction("com.haoqi.wifi.haslogined");
        loginFilter.addAction("com.haoqi.wifi.nonet");
        loginFilter.addAction("com.haoqi.nochinanet");
        this.registerReceiver(this.loginReceiver, loginFilter);
        this.chinaNetReceiver = new WifiStateReceiver2(this);
        IntentFilter chinaNetFilter = new IntentFilter();
        chinaNetFilter.addAction("com.haoqi.wifi.chinanet.sucess");
        chinaNetFilter.addAction("com.haoqi.wifi.chinanet.closed");
        this.registerReceiver(this.chinaNetReceiver, chinaNetFilter);
    }

    /**
     * Makes wifiButton a square two thirds of the display width and centres it with rule 13,
     * CENTER_IN_PARENT. Example: a 720 px wide screen gives 480 x 480.
     */
    public void setListeners() {
        Button first_time_btn = (Button)findViewById(R.id.first_time_btn);
        first_time_btn.setOnClickListener(new LifeWifiSearchClickListener(this));
        WindowManager windowManager = this.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        int size = width * 2 / 3;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(13, 1);
        this.wifiButton.setLayoutParams(params);
        this.wifiButton.setOnSwitchListener(new LifeWifiSwitchListener(this));
        this.shareButton.setOnClickListener(new LifeWifiHotspotClickListener(this));
        ((ImageView) this.findViewById(R.id.back)).setOnClickListener(new LifeWifiCloseClickListener(this));
    }

    /**
     * onCreate calls this before initData and before starting any task thread, so uiHandler is set
     * when checkInternetAccess posts to it.
     */
    public void initHandler() {
        this.uiHandler = new LifeWifiHandler(this);
    }

    /**
     * Calls login alone only when WiFi is enabled (state 3), network type 1 (WiFi) is connected,
     * and its SSID equals defaultSsid, quoted or bare. Every other case, including a null SSID,
     * calls connectAndLogin and starts a scan. If WiFi is off, it is switched on first.
     */
    public void connectWifi() {
        this.connecting = Boolean.valueOf(true);
        if (this.wifiManager.getWifiState() != 3) {
            this.wifiManager.setWifiEnabled(true);
            ConnectWIFIService.connectAndLogin(this.context, this.wifiUser, this.wifiPassword);
            this.wifiManager.startScan();
        } else if (((ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE)).getNetworkInfo(1)
                .isConnected()) {
            WifiInfo connectionInfo = this.wifiManager.getConnectionInfo();
            if (connectionInfo.getSSID() == null) {
                ConnectWIFIService.connectAndLogin(this.context, this.wifiUser, this.wifiPassword);
                this.wifiManager.startScan();
            } else if (connectionInfo.getSSID().equals("\"" + this.defaultSsid + "\"") ||
                    connectionInfo.getSSID().equals(this.defaultSsid)) {
                ConnectWIFIService.login(this.context, this.wifiUser, this.wifiPassword);
            } else {
                ConnectWIFIService.connectAndLogin(this.context, this.wifiUser, this.wifiPassword);
                this.wifiManager.startScan();
            }
        } else {
            ConnectWIFIService.connectAndLogin(this.context, this.wifiUser, this.wifiPassword);
            this.wifiManager.startScan();
        }

    }

    /**
     * Blanks every per-channel card key, so initData later treats them as absent. It also resets
     * the two unprefixed usage keys.
     */
    public void clearWifiCache() {
        this.prefs.putString(this.channelPrefix + "_" + "RealTime", "");
        this.prefs.putString(this.channelPrefix + "_" + "WifiCardduration", "");
        this.prefs.putString(this.channelPrefix + "_" + "WifiCardinitAngle", "");
        this.prefs.putString(this.channelPrefix + "_" + "Format_RealTime", "");
        this.prefs.putString(this.channelPrefix + "_" + "WIFIUSER", "");
        this.prefs.putString(this.channelPrefix + "_" + "WIFIPASSWD", "");
        this.prefs.putString("WIFITIUPDATESTATUS", "NO");
        this.prefs.putString("WIFITIMEUSED", "");
    }

    /**
     * Acts only while WiFi is connected to defaultSsid. It makes an HTTP request with 3-second
     * timeouts, and a 200 response with mobile data not ready sends eventCode4. I/O errors
     * propagate to the caller. getResponseCode blocks, so this must run off the main thread.
     */
    public void checkInternetAccess() throws IOException {
        NetworkInfo networkInfo = ((ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE))
                .getNetworkInfo(1);
        if (networkInfo.isConnected()) {
            WifiInfo connectionInfo = this.wifiManager.getConnectionInfo();
            if (connectionInfo.getSSID() != null) {
                if (connectionInfo.getSSID().equals("\"" + this.defaultSsid + "\"") ||
                        connectionInfo.getSSID().equals(defaultSsid)) {
                    URL url = new URL("http://www.baidu.com");
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    try {
                        connection.setReadTimeout(3000);
                        connection.setConnectTimeout(3000);
                        connection.setRequestProperty("connection", "close");
                        int resultCode = connection.getResponseCode();
                        if (200 == resultCode) {
                            boolean dataEnabled = this.isMobileDataReady();
                            if (!dataEnabled) {
                                this.uiHandler.sendEmptyMessage(eventCode4);
                            }
                        }
                    } finally {
                        // The connection is released whether the response was read or an exception
                        // was thrown.
                        connection.disconnect();
                    }
                }
            }
        }
    }

    /**
     * Opens the share screen with request code 9. onActivityResult starts shareResultTask when
     * that returns OK with share_result 0.
     */
    public void shareApp() {
        Intent intent = new Intent(this, ShareAllActivity.class);
        intent.putExtra("type", 10);
        intent.putExtra("id", -1);
        intent.putExtra("title", "天翼wifi免费用");
        intent.putExtra("text", "一键登录天翼WiFi，还是免费的，Let‘s go，");
        intent.putExtra("message_type", 3);
        intent.putExtra("news_url", "http://share.example/app/share/open_with?action=wifi&channel="
                + this.channelPrefix);
        intent.putExtra("silent", false);
        intent.putExtra("static", 1);
        intent.putExtra(
                "weibo",
                new byte[]{8, 10, 0, 1, 3, 9, 4, 5, 6, 7});
        ((Activity) this).startActivityForResult(intent, 9);
    }

    /**
     * setCancelable(false) blocks back-key dismissal, so the user must choose confirm or cancel,
     * each handled by its own listener.
     */
    public void showDisableDataDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage("需要临时关闭您的移动数据通道").setCancelable(false)
                .setPositiveButton("确定", new WifiDisconnectClickListener(this))
                .setNegativeButton("取消", new WifiCancelClickListener(this));
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }

    /**
     * Returns true only for operator type 1 with mobile data on. For other operators, mobileDataOn
     * keeps its previous value.
     */
    public boolean isMobileDataReady() {
        boolean result = false;
        if (1 == this.getOperatorType()) {
            if (this.isMobileDataEnabled()) {
                this.mobileDataOn = true;
                result = true;
            } else {
                this.mobileDataOn = false;
                result = false;
            }
        }

        return result;
    }

    /**
     * Calls ConnectivityManager's hidden getMobileDataEnabled by reflection. If the method is
     * missing or the call fails, it returns false.
     */
    public boolean isMobileDataEnabled() {
        Boolean enabled = false;
        ConnectivityManager mConnectivityManager = (ConnectivityManager) this
                .getSystemService(CONNECTIVITY_SERVICE);
        Class<?> cmClass = mConnectivityManager.getClass();

        try {
            Method method = cmClass.getMethod("getMobileDataEnabled");
            enabled = (Boolean) method.invoke(mConnectivityManager);
        } catch (Exception e) {
        }

        return enabled;
    }

    /**
     * Returns -2 when no IMSI is available, 1 when the IMSI starts with either listed prefix, and
     * -1 otherwise.
     */
    public int getOperatorType() {
        byte result = -2;
        DeviceInfo mDeviceInfo = new DeviceInfo(this.context);
        String imsi = mDeviceInfo.getImsi();
        if (imsi == null) {
            result = -2;
        } else if (imsi.startsWith("46003") || imsi.startsWith("46005")) {
            result = 1;
        } else {
            result = -1;
        }

        return result;
    }

    /**
     * For request 4, it reruns wifiCheckTask only for a logged-in user whose id is neither 0 nor
     * 1000. For an OK result (-1) of request 9, share_result 0 starts shareResultTask; data must
     * be non-null in that path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (4 == requestCode) {
            if (this.globalState.isLoggedIn() && this.globalState.getUserId() != 0 && this.globalState.getUserId() != 1000) {
                (new Thread(this.wifiCheckTask)).start();
            }
        } else if (resultCode == -1) {
            switch (requestCode) {
                case 9:
                    int shareResult = data.getIntExtra("share_result", -1);
                    if (shareResult == 0) {
                        (new Thread(this.shareResultTask)).start();
                    }
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.life_wifi);
        this.wifiButton = (WIFIButton) this.findViewById(R.id.wifi_btn);
        this.shareButton = (Button) this.findViewById(R.id.wifi_share_btn);
        this.shareButton.setText("分享");
        this.wifiButton.setapply(true);
        this.context = this;
        this.statusText = (TextView) this.findViewById(R.id.wifi_status_txt);
        this.wifiManager = (WifiManager) this.getSystemService(WIFI_SERVICE);
        this.isMobileDataReady();
        // A missing extra leaves channelPrefix null, and string concatenation then builds keys
        // such as "null_RealTime".
        String channel = this.getIntent().getStringExtra("wifi_channel");
        this.channelPrefix = channel;
        // Order matters: the handler and the bound views must exist before updateViewsForState and
        // initData use them, and listeners are attached only after state is restored.
        this.initHandler();
        this.bindViews();
        this.updateViewsForState(1);
        this.initData();
        this.registerReceivers();
        this.setListeners();
        (new Thread(this.startupTask)).start();
        this.showParentTitle();

    }

    /**
     * When connectState is not 2, it broadcasts the prehotspot action. If mobile data was off and
     * ISRECOVERYCDMA is "TRUE", it resets that flag and starts recoverDataTask with a toast.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.scheduler != null) {
            this.stopScheduler();
        }

        if (2 != this.connectState) {
            this.sendBroadcast(new Intent("com.haoqi.connect.prehotspot"));
            if (!this.mobileDataOn && this.prefs.getString("ISRECOVERYCDMA").equals("TRUE")) {
                this.prefs.putString("ISRECOVERYCDMA", "FALSE");
                Toast.makeText(this.context, "恢复移动网络状态", 500).show();
                (new Thread(this.recoverDataTask)).start();
            }
        }

        this.unregisterReceiver(this.chinaNetReceiver);
        this.unregisterReceiver(this.timeSyncReceiver);
        this.unregisterReceiver(this.loginReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key (4) on ACTION_DOWN (0) returns RESULT_OK with the launching intent and finishes
        // with the slide-out animation. The event still goes to the superclass.
        if (keyCode == 4 && event.getAction() == 0) {
            this.setResult(-1, this.getIntent());
            ((Activity) this.context).finish();
            this.overridePendingTransition(0, R.anim.slide_out_to_bottom);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes mobileDataOn each time the screen comes back to the foreground.
        this.isMobileDataReady();
    }
}
