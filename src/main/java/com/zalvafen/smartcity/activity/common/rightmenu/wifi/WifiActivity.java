/*
 * Drives a screen for claiming and spending a timed Wi-Fi card. restoreState reads the saved
 * credentials, the remaining seconds and the dial angle from PreferenceStore and picks a starting
 * state: grab a card or connect. setStatusText and updateInfoPanel then show that state. Slow work
 * runs in Runnables on new threads and in the broadcast receivers set up by registerReceivers, and
 * uiHandler is created first so that messages such as the one in checkInternetAccess have a
 * target. connectWifi passes the credentials to ConnectWIFIService: it connects and logs in, or
 * only logs in when the device is already on the chinaNetSsid network. onDestroy unregisters the
 * receivers and may start restoring mobile data.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.wifi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.activity.common.ShareAllActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.rightmenu.ContactInfo;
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

public class WifiActivity extends ParentTitleActivity {
	WIFIButton wifiSwitchButton;
	Button shareButton;
	Context context;
	TextView statusView;
	Map menuItems;
	TextView titleView;
	TextView timeView;
	TextView rateView;
	TextView descView;
	TextView hintView;

	ScheduledExecutorService timer;
	/**
	 * Set to true by connectWifi each time a connection attempt starts.
	 */
	Boolean wifiScanStarted = false;
	/**
	 * Default logout address; restoreState replaces it when the "logouturl" preference is
	 * non-empty.
	 */
	String logoutUrl = "https://wlan.ct10000.com:443/eclientLogoff.wlan?UserName=sampleuser";
	String wifiUser = "";
	String wifiPassword = "";
	/**
	 * Read from the "WifiCardinitAngle" preference; restoreState rotates the dial by its negative.
	 */
	float initAngle;
	int cardDuration;
	int lastAngle = -360;
	PreferenceStore prefs;
	/**
	 * connectState holds one of the state constants below; remainSeconds is loaded from the
	 * "RealTime" preference.
	 */
	int connectState = 0, remainSeconds = 0;
	WifiManager wifiManager;
	UserSession session;
	String formatRealTime = "", deviceId;
	int elapsedSeconds = 0;
	int retryCount = 2;
	String tempUser = null, tempPassword = null, tempSsid = null;
	private String chinaNetSsid = "ChinaNet";

	/**
	 * Only values 0 to 4 have labels in setStatusText; connectState is compared against these to
	 * drive the UI.
	 */
	private final int stateGrab = 0;
	private final int stateConnect = 1;
	private final int stateConnecting = 2;
	private final int stateLogout = 3;
	private final int stateLoggingOut = 4;
	private final int stateFive = 5;
	private final int stateSix = 6;
	private final int stateEight = 8;
	private final int stateTen = 10;
	private final int stateEleven = 11;
	private final int stateTwelve = 12;
	private final int stateFourteen = 14;
	private final int stateFifteen = 15;
	private final int stateSixteen = 16;
	private final int stateSeventeen = 17;
	private final int stateEighteen = 18;
	private final int stateNineteen = 19;
	private final int stateTwenty = 20;
	TimeSyncReceiver timeSyncReceiver;
	LoginResultReceiver wifiLoginReceiver;
	ChinaNetStatusReceiver chinaNetReceiver;
	Handler uiHandler;

	/**
	 * updateInfoPanel acts only for modeOne to modeThree; any other value leaves the panel as it
	 * is.
	 */
	private final int modeNone = 0;
	private final int modeOne = 1;
	private final int modeTwo = 2;
	private final int modeThree = 3;
	private final int modeFour = 4;
	private final int sourceZero = 0;
	private final int sourceOne = 1;
	private final int sourceTwo = 2;
	private final int sourceThree = 3;
	private final int sourceFour = 4;
	int pendingState;
	Runnable networkCheckTask = new NetworkCheckTask(this);

	/**
	 * Works only when the remainSeconds argument is 0. It subtracts elapsedSeconds from the stored
	 * "RealTime", formats the result, and saves both the seconds and the text back to prefs. For
	 * example, 3725 s gives 3725/60 = 62, which is over 60, so the text is 1 hour (3725/3600) and
	 * 2 minutes (3725%3600/60). 3600 s gives exactly 60 and falls to the minutes branch as "60分钟".
	 */
	void updateRemainTime(int remainSeconds, int elapsedSeconds) {
		if (remainSeconds == 0) {
			int currentRealTime = 0;
			String realTimeText = prefs.getString("RealTime");
			String durationText = prefs.getString("WifiCardduration");
			try {
				// If the stored text does not parse, currentRealTime stays 0 and the text becomes
				// "<1分钟".
				currentRealTime = Integer.parseInt(realTimeText) - elapsedSeconds;
			} catch (Exception e) {
			}
			if (currentRealTime / 60 == 0) {
				formatRealTime = "<1分钟";
			} else if (currentRealTime / 60 > 60) {
				formatRealTime = currentRealTime / 3600
						+ "小时" + currentRealTime % 3600 / 60
						+ "分钟";
			} else {
				formatRealTime = currentRealTime / 60 + "分钟";
			}
			prefs.putString("RealTime", currentRealTime + "");
			prefs.putString("formatRealTime", formatRealTime);
			// The dial angle is the fraction of the card duration still left, times 360. For
			// example, 18000 s left of 36000 gives 180.
			float f = (currentRealTime / Float.parseFloat(durationText))
					* 360;
			prefs.putString("Life_WifiCardinitAngle", String.valueOf(f));
		}
	}

	static void logMessage(WifiActivity activity, String message) {

	}
	
	/**
	 * These tasks hold this activity and run on fresh threads. loginTask starts from restoreState
	 * and from onActivityResult, sessionCheckTask from restoreState, and shareRewardTask after a
	 * successful share.
	 */
	public Runnable reconnectTask = new SecurityRequest7Task(this);
	public Runnable loginTask = new SecurityRequest6Task(this);
	public Runnable idleTask = new SecurityRequest9Task(this);
	public Runnable scanTask = new ConnectChannelTask(this);
	public Runnable sessionCheckTask = new LoadNetworkInfoTask(this);
	public Runnable shareRewardTask = new SecurityInterfaceListTask(this);


	/**
	 * Creates a new single-thread executor on each call and runs periodicTimeTask right away, then
	 * every periodMillis (350 ms).
	 */
	final void startTimer() {
		timer = Executors.newSingleThreadScheduledExecutor();
		timer.scheduleAtFixedRate(periodicTimeTask, 0, periodMillis,
				TimeUnit.MILLISECONDS);
	}

	/**
	 * Nulling the field after shutdown lets onDestroy's null check skip a second shutdown and lets
	 * a later startTimer begin fresh.
	 */
	final void stopTimer() {
		if (timer != null) {
			timer.shutdown();
			timer = null;
		}
	}

	/**
	 * Codes outside 0 to 4 leave the label unchanged.
	 */
	public void setStatusText(int mode) {
		switch (mode) {
		case stateGrab:
			statusView.setText("点击抢卡");
			break;
		case stateConnect:
			statusView.setText("点击连网");
			break;
		case stateConnecting:
			statusView.setText("连网中...");
			break;
		case stateLogout:
			statusView.setText("点击注销");
			break;
		case stateLoggingOut:
			statusView.setText("注销中...");
			break;
		}
	}

	/**
	 * Reaches the hidden mService object inside ConnectivityManager by reflection and calls its
	 * setMobileDataEnabled(boolean). Any failure, such as a missing field or method or denied
	 * access, is swallowed, so the call then has no effect. The service is looked up from this
	 * activity, not from the context argument.
	 */
	public void setMobileDataEnabled(Context context, boolean enabled) {
		ConnectivityManager mConnectivityManager = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		try {
			Class<?> mConnectivityManagerClass = Class
					.forName(mConnectivityManager.getClass().getName());
			Field iConnectivityManagerField = mConnectivityManagerClass
					.getDeclaredField("mService");
			iConnectivityManagerField.setAccessible(true);
			Object iConnectivityManager = iConnectivityManagerField
					.get(mConnectivityManager);
			Class<?> iConnectivityManagerClass = Class
					.forName(iConnectivityManager.getClass().getName());

			Method setMobileDataEnabledMethod = iConnectivityManagerClass
					.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
			setMobileDataEnabledMethod.setAccessible(true);

			setMobileDataEnabledMethod.invoke(iConnectivityManager, enabled);
		} catch (Exception e) {
		}
	}

	/**
	 * Needs the buttons, statusView and info views bound first, as onCreate does. User IDs 0 and
	 * 1000 are excluded from both the session check and loginTask. If credentials are saved, the
	 * screen goes to the connect state. A logged-in regular user then gets loginTask. Otherwise
	 * the screen resets to the grab state only when the credentials are missing.
	 */
	public void restoreState() {
		session = UserSession.getInstance();
		if (session.isLoggedIn()) {
			if (session.getUserId() != 0 && session.getUserId() != 1000) {
				new Thread(sessionCheckTask).start();
			}
		}

		deviceId = android.provider.Settings.Secure.getString(
				getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
		prefs = PreferenceStore.getInstance(context);
		formatRealTime = prefs.getString("formatRealTime");
		// Empty preferences are skipped so the numeric parse is never tried on them and the field
		// keeps its default.
		if (!prefs.getString("RealTime").equals("")) {
			remainSeconds = Integer.parseInt(prefs.getString("RealTime"));
		}
		String logoutUrlText = prefs.getString("logouturl");
		if (!prefs.getString("WifiCardduration").equals("")) {
			cardDuration = Integer.parseInt(prefs.getString("WifiCardduration"));
		}
		if (!prefs.getString("WifiCardinitAngle").equals("")) {
			initAngle = Float.parseFloat(prefs.getString("WifiCardinitAngle"));
		}
		if (!logoutUrlText.equals("")) {
			logoutUrl = logoutUrlText;
		}
		String WIFIUSER = prefs.getString("WIFIUSER");
		String WIFIPASSWORD = prefs.getString("WIFIPASSWD");
		if (!WIFIUSER.equals("") && !WIFIPASSWORD.equals("")) {
			wifiUser = WIFIUSER;
			wifiPassword = WIFIPASSWORD;
			wifiSwitchButton.setapply(false);
			shareButton.setText("附近热点");
			this.connectState = stateConnect;
			// The negative angle turns the dial back by the share of time already used.
			wifiSwitchButton.setRotationAngle(-initAngle);
			updateInfoPanel(modeTwo);
			setStatusText(stateConnect);
		}
		if (session.isLoggedIn() && session.getUserId() != 0
				&& session.getUserId() != 1000) {
			new Thread(loginTask).start();
		} else {
			if (WIFIUSER.equals("") || WIFIPASSWORD.equals("")) {
				wifiSwitchButton.setapply(true);
				shareButton.setText("分享");
				this.connectState = stateGrab;
				wifiSwitchButton.setRotationAngle(0);
				updateInfoPanel(modeOne);
				setStatusText(stateGrab);
			}
		}
	}

	/**
	 * With no menuItems, the panel uses the built-in texts. Otherwise it uses the ContactInfo
	 * stored under "Apply", "Unconnect" or "Connected", and a null address hides the description.
	 * A missing entry leaves the views unchanged; for mode three, only the title is set.
	 */
	public void updateInfoPanel(int statusCode) {
		if (menuItems == null) {
			if (modeOne == statusCode) {
				titleView.setText("你本月还有");
				timeView.setText("");
				rateView.setText("每次50%几率");
				hintView.setVisibility(View.VISIBLE);
				descView.setText(Html.fromHtml("<font size=16 color=gray><p>>甲：10小时天翼WIFI免费使用！</font></p><p>无需密码一键登录！抢一个先！</p><p>乙：用光了，下个月可以继续抢哦！</p><p>分享给好友，得更多抢夺次数。</p></font>"));
			}
			if (modeTwo == statusCode) {
				titleView.setText("你本月还剩");
				timeView.setText(formatRealTime);
				hintView.setVisibility(View.GONE);
				rateView.setText("");
				descView.setText(Html.fromHtml("<font size=16 color=gray><p>>甲：我能想到最浪漫的事，就是哪里都有天翼WIFI！</font></p><p>>乙：点击按钮即可连接。不需要手动开启WIFI功能！</p></font>"));
			}
			if (modeThree == statusCode) {
				hintView.setVisibility(View.GONE);
				titleView.setText("你本次在线已达");
				timeView.setText("");
				rateView.setText("");
				descView.setText(Html.fromHtml("<font size=16 color=gray><p>>悟空：师傅我去找点智慧值，你在我画的圈里待着，出了就没WIFI了！</font></p><p>>ps：分享好友涨智慧值，离开请点击下线</p></font>"));
			}

		} else {
			if (modeOne == statusCode) {
				// For the apply panel, name, phone and email fill the title, time and rate lines,
				// and the address is rendered as HTML.
				ContactInfo info = (ContactInfo) menuItems.get("Apply");
				if (info != null) {
					titleView.setText(info.getName());
					timeView.setText(info.getPhone());
					rateView.setText(info.getEmail());
					hintView.setVisibility(View.VISIBLE);
					if (info.getAddress() == null) {
						descView.setVisibility(View.GONE);
					} else {
						descView.setVisibility(View.VISIBLE);
						descView.setText(Html.fromHtml(info.getAddress()));
					}
				}
			} else if (modeTwo == statusCode) {
				ContactInfo info = (ContactInfo) menuItems.get("Unconnect");
				if (info != null) {
					titleView.setText("你本月还剩");
					timeView.setText(formatRealTime);
					hintView.setVisibility(View.GONE);
					rateView.setText("");
					if (info.getAddress() == null) {
						descView.setVisibility(View.GONE);
					} else {
						descView.setVisibility(View.VISIBLE);
						descView.setText(Html.fromHtml(info.getAddress()));
					}
				}
			} else if (modeThree == statusCode) {
				hintView.setVisibility(View.GONE);
				ContactInfo info = (ContactInfo) menuItems.get("Connected");
				if (info == null) {
					titleView.setText("你本次在线已达到");
				} else {
					titleView.setText("你本次在线已达到");
					// The time line is cleared only in the connect state; in other states it keeps
					// the online time shown.
					if (stateConnect == connectState) {
						timeView.setText("");
					}
					rateView.setText("");
					if (info.getAddress() == null) {
						descView.setVisibility(View.GONE);
					} else {
						descView.setVisibility(View.VISIBLE);
						descView.setText(Html.fromHtml(info.getAddress()));
					}
				}
			}
		}
	}

	public void bindViews() {
		titleView = (TextView) findViewById(R.id.wifidetail_title);
		timeView = (TextView) findViewById(R.id.wifidetail_time);
		rateView = (TextView) findViewById(R.id.wifidetail_rate);
		descView = (TextView) findViewById(R.id.wifidetail_desc);
		hintView = (TextView) findViewById(R.id.wifidetail_subtitle);
	}

	/**
	 * Tick period, in milliseconds, for periodicTimeTask.
	 */
	int periodMillis = 350;
	public Runnable periodicTimeTask = new ProgressTickTask(this);

	/**
	 * All three receivers are unregistered in onDestroy, so this must run exactly once per
	 * creation. The login receiver covers login, logout, already-logged-in, no-network and
	 * missing-network results; the third receiver tracks the network's up and closed events.
	 */
	public void registerReceivers() {
		timeSyncReceiver = new TimeSyncReceiver(this);
		this.registerReceiver(timeSyncReceiver, new IntentFilter(
				"com.haoqi.timesync"));
		wifiLoginReceiver = new LoginResultReceiver(this);
		IntentFilter intent = new IntentFilter();
		intent.addAction("com.haoqi.wifi.login.sucess");
		intent.addAction("com.haoqi.wifi.login.failed");
		intent.addAction("com.haoqi.wifi.logout.sucess");
		intent.addAction("com.haoqi.wifi.logout.failed");
		intent.addAction("com.haoqi.wifi.haslogined");
		intent.addAction("com.haoqi.wifi.nonet");
		intent.addAction("com.haoqi.nochinanet");

		this.registerReceiver(wifiLoginReceiver, intent);

		this.chinaNetReceiver = new ChinaNetStatusReceiver(this);
		IntentFilter intentState = new IntentFilter();
		intentState.addAction("com.haoqi.wifi.chinanet.sucess");
		intentState.addAction("com.haoqi.wifi.chinanet.closed");
		registerReceiver(this.chinaNetReceiver, intentState);
	}

	/**
	 * Makes the switch a centered square two-thirds of the display width; for example, 1080 px
	 * wide gives 720 × 720.
	 */
	public void setupListeners() {
		Display display = this.getWindowManager().getDefaultDisplay();
		int widthv = display.getWidth();
		LayoutParams layoutParams = new LayoutParams(widthv * 2 / 3, 
				widthv * 2 / 3);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
		wifiSwitchButton.setLayoutParams(layoutParams);
		wifiSwitchButton.setOnSwitchListener(new WifiButtonListener(this));
		shareButton.setOnClickListener(new ShareButtonListener(this));
		ImageView wifiNotifyClose = (ImageView) findViewById(R.id.wifi_notify_close);
		wifiNotifyClose.setOnClickListener(new CloseButtonListener(this));
	}

	/**
	 * Built on the UI thread in onCreate before any background thread starts, so posted messages
	 * run on the main thread.
	 */
	public void createHandler() {
		uiHandler = new ResultHandler(this);
	}

	/**
	 * The SSID is compared both with and without surrounding quotes, because WifiInfo.getSSID may
	 * return it quoted.
	 */
	public void connectWifi() {
		wifiScanStarted = true;
		// When Wi-Fi is off, it is switched on and a full connect-and-login plus scan follows,
		// without waiting for the state change.
		if (wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
			wifiManager.setWifiEnabled(true);
			ConnectWIFIService.connectAndLogin(context, wifiUser, wifiPassword);
			wifiManager.startScan();
		} else {
			boolean isWifiEnabled = ((ConnectivityManager) this
					.getSystemService(Context.CONNECTIVITY_SERVICE))
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
					.isConnected();
			if (isWifiEnabled) {
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				if (wifiInfo.getSSID() == null) {
					ConnectWIFIService.connectAndLogin(context, wifiUser, wifiPassword);
					wifiManager.startScan();
				} else if (wifiInfo.getSSID().equals("\"" + chinaNetSsid + "\"")
						|| wifiInfo.getSSID().equals(
								chinaNetSsid)) {
					// Already on the target network, so only the portal login is needed.
					ConnectWIFIService.login(context, wifiUser, wifiPassword);
				} else {
					ConnectWIFIService.connectAndLogin(context, wifiUser, wifiPassword);
					wifiManager.startScan();
				}
			} else {
				ConnectWIFIService.connectAndLogin(context, wifiUser, wifiPassword);
				wifiManager.startScan();
			}
		}
	}

	/**
	 * Empties every card key and marks the update status "NO". With WIFIUSER empty, a later
	 * restoreState returns to the grab state.
	 */
	public void clearPrefs() {
		prefs.putString("RealTime", "");
		prefs.putString("WifiCardduration", "");
		prefs.putString("WifiCardinitAngle", "");
		prefs.putString("formatRealTime", "");
		prefs.putString("WIFIUSER", "");
		prefs.putString("WIFIPASSWD", "");
		prefs.putString("WIFITIUPDATESTATUS", "NO");
		prefs.putString("WIFITIMEUSED", "");
	}

	/**
	 * Probes only when Wi-Fi is connected to the chinaNetSsid network: it makes a GET to a fixed
	 * URL with 3-second connect and read timeouts. Message 4 is posted only on HTTP 200 when
	 * isCarrierMobileDataOn is false. IOExceptions from opening or reading propagate to the
	 * caller, and the connection is always disconnected.
	 */
	public void checkInternetAccess() throws IOException {
		boolean isWifiEnabled = ((ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
		if (isWifiEnabled) {
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			if (wifiInfo.getSSID() != null
					&& (wifiInfo.getSSID().equals("\"" + chinaNetSsid + "\"")
							|| wifiInfo.getSSID().equals(
									chinaNetSsid))) {
				URL url = new URL("http://www.baidu.com");
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				try {
					conn.setReadTimeout(3000);
					conn.setConnectTimeout(3000);
					int code = conn.getResponseCode();
					if (code == HttpURLConnection.HTTP_OK && !isCarrierMobileDataOn()) {
						uiHandler.sendEmptyMessage(4);
					}
				} finally {
					conn.disconnect();
				}
			}
		}
	}

	/**
	 * Opens ShareAllActivity with request code 9; onActivityResult reads its result.
	 */
	public void shareWifi() {
		UserSession.getInstance();
		Intent intent = new Intent(WifiActivity.this, ShareAllActivity.class);
		intent.putExtra("type", 10);
		intent.putExtra("id", -1);
		intent.putExtra("title", "天翼wifi免费用");
		String share_text = "一键登录天翼WiFi，还是免费的，Let‘s go，";
		intent.putExtra("text", share_text);
		intent.putExtra("message_type", 3);
		intent.putExtra(
				"news_url",
				"http://smartcity.example/app/share/open_with?action=wifi&channel=smartcity");
		intent.putExtra("silent", false);
		intent.putExtra("static", 1);
		byte[] b = { 8, 10, 0, 1, 3, 9, 4, 5, 6, 7 };
		intent.putExtra("weibo", b);
		startActivityForResult(intent, 9);
	}

	/**
	 * The dialog cannot be cancelled, so the user must pick a button and one of the two listeners
	 * always runs.
	 */
	public void showDisableDataDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("需要临时关闭您的移动数据通道").setCancelable(false)
				.setPositiveButton("确定", new ConfirmDisconnectListener(this))
				.setNegativeButton("取消", new ConfirmDialogListener(this));

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Code 4 reruns loginTask for logged-in regular users whatever the result code. Code 9 with
	 * RESULT_OK starts shareRewardTask only when "share_result" is 0; a missing extra reads as -1
	 * and is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 4:
			if (session.isLoggedIn()) {
				if (session.getUserId() != 0 && session.getUserId() != 1000) {
					new Thread(loginTask).start();
				}
			}
			break;
		default:
			break;
		}
		if (requestCode != 4 && resultCode == RESULT_OK) {
			switch (requestCode) {
			case 9:
				int shareType = data.getIntExtra("share_result", -1);
				if (shareType == 0) {
					new Thread(shareRewardTask).start();
				}
				break;
			}
		}
	}

	/**
	 * Returns true only for carrier type 1 with mobile data on. It also updates mobileDataOn, but
	 * only for type 1; for other carriers the field keeps its previous value.
	 */
	public boolean isCarrierMobileDataOn() {
		boolean isCarrierInPlace = true;
		int type = getCarrierType();
		if (type == 1) {
			if (isMobileDataEnabled()) {
				this.mobileDataOn = true;
			} else {
				this.mobileDataOn = false;
				isCarrierInPlace = false;
			}
		} else {
			isCarrierInPlace = false;
		}
		return isCarrierInPlace;
	}

	/**
	 * Calls the hidden getMobileDataEnabled by reflection; the null argument arrays select the
	 * no-parameter form. Any failure returns false.
	 */
	public boolean isMobileDataEnabled() {
		boolean mobileDataEnabled = false;
		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		Class cmClass = cm.getClass();
		Class[] argClasses = null;
		Object[] argObject = null;
		try {
			Method method = cmClass.getMethod("getMobileDataEnabled",
					argClasses);
			mobileDataEnabled = (Boolean) method.invoke(cm, argObject);
		} catch (Exception e) {
		}
		return mobileDataEnabled;
	}

	/**
	 * Returns 1 for a China Telecom IMSI, -1 for any other IMSI and -2 when no
	 * IMSI is available.
	 */
	public int getCarrierType() {
		DeviceInfo deviceInfo = new DeviceInfo(context);
		int type = -2;
		String imsi = deviceInfo.getImsi();
		if (imsi != null) {
			if (imsi.startsWith("46003") || imsi.startsWith("46005")) {
				type = 1;
			} else {
				type = -1;
			}
		}
		return type;
	}

	/**
	 * Views are bound before updateInfoPanel and restoreState write to them. uiHandler exists
	 * before networkCheckTask's thread starts. Receivers and listeners are attached only after the
	 * state has been restored.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wifi_notify);
		wifiSwitchButton = (WIFIButton) findViewById(R.id.switch_btn);
		shareButton = (Button) findViewById(R.id.btn_mid_share);
		shareButton.setText("分享");
		wifiSwitchButton.setapply(true);
		context = this;
		statusView = (TextView) findViewById(R.id.switch_status);
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		// Sets mobileDataOn before restoreState or any task reads it.
		isCarrierMobileDataOn();
		createHandler();
		bindViews();
		updateInfoPanel(modeOne);
		restoreState();
		registerReceivers();
		setupListeners();
		new Thread(networkCheckTask).start();
		showParentTitle();
	}

	/**
	 * Started from onDestroy when mobile data has to be turned back on.
	 */
	Runnable restoreMobileDataTask = new RecoveryStateTask(this);
	boolean mobileDataOn = false;
	int progressStage = 0;
	boolean countingDown = false;

	/**
	 * Unless a connection is in progress, this broadcasts the prehotspot action. If mobile data
	 * was off and "ISRECOVERYCDMA" is "TRUE", the flag is set to "FALSE" before the restore task
	 * starts, so the restore runs only once. The receivers are unregistered in every case.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			stopTimer();
		}
		if (connectState != stateConnecting) {
			Intent intent = new Intent("com.haoqi.connect.prehotspot");
			this.sendBroadcast(intent);
			if (!mobileDataOn) {
				String iscdmanetwork = prefs.getString("ISRECOVERYCDMA");
				if (iscdmanetwork.equals("TRUE")) {
					prefs.putString("ISRECOVERYCDMA", "FALSE");
					Toast.makeText(context, "恢复移动网络状态", 500).show();
					new Thread(restoreMobileDataTask).start();
				}
			}
		}
		this.unregisterReceiver(chinaNetReceiver);
		this.unregisterReceiver(timeSyncReceiver);
		this.unregisterReceiver(wifiLoginReceiver);
	}

	/**
	 * On back press, the launching intent is returned with RESULT_OK and the activity finishes
	 * with the hold exit animation. The event still goes on to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			setResult(RESULT_OK, getIntent());
			((Activity) context).finish();
			overridePendingTransition(0, R.anim.hold);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Refreshes mobileDataOn, since the user may have changed mobile data while away.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		isCarrierMobileDataOn();
	}
}
