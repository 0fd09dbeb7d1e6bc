package com.zalvafen.smartcity.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.provider.Settings;

import com.zalvafen.smartcity.utils.PreferenceStore;

import java.util.List;

/**
 * 天翼WiFi（ChinaNet）连网服务。
 * connectAndLogin：扫描到ChinaNet后加入该网络，连上后广播com.haoqi.wifi.chinanet.sucess，页面再调用login；
 * login：探测网络(FetchUrlTask)，被重定向则取登录地址(消息0)、登录(消息1)，结果由ConnectHandler广播给页面；
 * disconnect：注销当前账号。页面关闭前广播com.haoqi.connect.prehotspot时回到原来的热点。
 */
public class ConnectWIFIService extends Service {
    static final String ACTION_CONNECT = "com.haoqi.wifi.connect";
    static final String ACTION_LOGIN = "com.haoqi.wifi.login";
    static final String ACTION_LOGOUT = "com.haoqi.wifi.logout";

    Context context;
    WifiManager wifiManager;
    PreferenceStore preferences;
    ConnectHandler handler;
    List<ScanResult> scanResults;
    boolean scanned = true;
    String targetSsid = "ChinaNet";
    int connectedNetworkId = -1;
    boolean onTarget = false;
    String username;
    String password;
    String pendingUsername;
    String token;
    String redirectUrl;
    String loginUrl;
    String logoutUrl = "https://wlan.ct10000.com:443/eclientLogoff.wlan?UserName=wlanuser000000";
    Runnable probeTask = new FetchUrlTask(this);
    // 消息0（被重定向）之后取登录地址，消息1（取到登录地址）之后登录
    Runnable resolveUrlTask = new ResolveUrlTask(this);
    Runnable loginTask = new LoginTask(this);
    Runnable logoutTask = new LogoutTask(this);
    Runnable timeUsedTask = new TimeUsedTask(this);
    BroadcastReceiver scanReceiver = new ConnectWifiScanReceiver(this);
    BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.haoqi.connect.prehotspot".equals(intent.getAction())) {
                if (connectedNetworkId != -1) {
                    wifiManager.enableNetwork(connectedNetworkId, true);
                }
                return;
            }
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            boolean target = info != null && info.isConnected() && wifiInfo != null && wifiInfo.getSSID() != null
                    && (wifiInfo.getSSID().equals(targetSsid) || wifiInfo.getSSID().equals("\"" + targetSsid + "\""));
            if (target && !onTarget) {
                sendBroadcast(new Intent("com.haoqi.wifi.chinanet.sucess"));
            } else if (!target && onTarget) {
                sendBroadcast(new Intent("com.haoqi.wifi.chinanet.closed"));
            }
            onTarget = target;
        }
    };

    public static void connectAndLogin(Context context, String username, String password) {
        send(context, ACTION_CONNECT, username, password);
    }

    public static void login(Context context, String username, String password) {
        send(context, ACTION_LOGIN, username, password);
    }

    public static void disconnect(Context context) {
        send(context, ACTION_LOGOUT, null, null);
    }

    private static void send(Context context, String action, String username, String password) {
        Intent intent = new Intent(context, ConnectWIFIService.class);
        intent.setAction(action);
        intent.putExtra("username", username);
        intent.putExtra("password", password);
        context.startService(intent);
    }

    /**
     * 不加密的热点配置（ChinaNet是开放网络，靠门户页面认证）。
     */
    WifiConfiguration buildConfiguration(String ssid) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        return config;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        preferences = PreferenceStore.getInstance(this);
        handler = new ConnectHandler(this);
        token = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction("com.haoqi.connect.prehotspot");
        registerReceiver(networkReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            if (intent.getStringExtra("username") != null) {
                username = intent.getStringExtra("username");
                password = intent.getStringExtra("password");
            }
            if (ACTION_CONNECT.equals(intent.getAction())) {
                // 等下一次扫描结果
                scanned = false;
                onTarget = false;
            } else if (ACTION_LOGIN.equals(intent.getAction())) {
                pendingUsername = username;
                new Thread(probeTask).start();
            } else if (ACTION_LOGOUT.equals(intent.getAction())) {
                new Thread(logoutTask).start();
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(scanReceiver);
        unregisterReceiver(networkReceiver);
        super.onDestroy();
    }
}
