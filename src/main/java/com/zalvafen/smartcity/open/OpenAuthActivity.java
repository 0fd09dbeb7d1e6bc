/*
 * Provides the login screen with automatic re-login and third-party platform callbacks. onCreate
 * reads app_key, third and landscape, initializes ShareSDK, builds the dialog, views and buttons,
 * and creates the OpenAuthHandler. Only then does it try an automatic login: checkOauthLogin runs
 * oauthLoginRunnable when the session is logged in and bound; otherwise checkLocalLogin replays
 * saved credentials when the last platform was "1". PlatformActionListener callbacks do not act
 * directly but post Messages to the handler. Leaving through back or finishWithStatus returns
 * RESULT_OK with status 0, which AuthorizationUserActivity treats as cancelled.
 */
package com.zalvafen.smartcity.open;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.PreferenceStore;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.HashMap;

public class OpenAuthActivity extends ParentTitleActivity implements
		PlatformActionListener {
	/** 等待窗口 */
	ProgressDialog progressDialog;
	// 上下文
	Context context;
	// Handler
	Handler handler;
	// 用户名输入
	EditText userNameEdit;
	// 密码输入
	EditText passwordEdit;
	// 登录按钮
	Button loginButton;
	// QQ
	Button qqButton;
	// 新浪微博
	Button sinaButton;
	// 注册按钮
	Button registerButton;
	// 忘记密码
	Button forgetButton;
	// 取消按钮
	Button cancelButton;
	// 用户名
	String userName;
	// 密码
	String password;
	// 用户id
	String openId;
	String platformName;
	String platformId;
	// 第三方访问时的token
	String accessToken;
	// 第三方的有效期
	long expiresTime = 0;
	// 登录平台类型
	String platformType;
	AuthUserInfo authUserInfo = null;
	String tokenStore;
	String secretStore;
	// 登录的logo
	ImageView logoView;
	// app_key
	String appKey;
	// 是否显示第三方登录信息
	Boolean showThird = true;
	// 界面横屏支持
	Boolean landscape = false;
	// 记录上一次登陆的用户,方便下次打开的时候直接显示出来
	static String LAST_INPUT_LOGIN_NAME_KEY = "LastInputLoginName";

	
	/**
	 * Each runnable below is built with this activity. Within this class, oauthLoginRunnable is
	 * started by checkOauthLogin, registerRunnable by checkLocalLogin, and tokenRunnable by
	 * onActivityResult for request 1.
	 */
	Runnable localLoginRunnable = new HouseBackClickListener(
			this);

	Runnable oauthLoginRunnable = new HouseFirstTabListener(
			this);

	Runnable platformLoginRunnable = new HouseSecondTabListener(
			this);

	Runnable registerRunnable = new HouseNewsItemClickListener(
			this);

	Runnable forgetRunnable = new HouseLoadCallback(this);

	Runnable tokenRunnable = new UserInfoTask(
			this);
	
	/**
	 * 界面按钮点击监听
	 */
	private StatusClickListener statusClickListener = new StatusClickHandler(
			this);

	// ////////////////////////////////////////////////////////////////////
	// 以下是界面事件处理

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initViews and initButtons, whose findViewById calls look up ids in this
		// layout.
		setContentView(R.layout.ac_login_018_2);
		context = this;
		Intent intent = getIntent();
		appKey = intent.getStringExtra("app_key");
		// Defaults to true; AuthorizationUserActivity passes false, which makes initViews hide the
		// third-party login block.
		showThird = intent.getBooleanExtra("third", true);
		landscape = intent.getBooleanExtra("landscape", false);
		ShareSDK.initSDK(context);
		initProgressDialog();
		initViews();
		initButtons();
		initHandler();
		// Runs last because the automatic login paths use progressDialog and passwordEdit, which
		// the earlier init calls create.
		checkOauthLogin();
	}

	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the dialog is up, the first back press only dismisses it and consumes the event. A
		// second press leaves the screen with status 0.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
				return true;
			} else {
				finishWithStatus();
				((Activity)context).finish();
				overridePendingTransition(0,R.anim.push_down_out);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are ignored entirely. Request 1 records a platform login as type "2"
		// and then runs tokenRunnable in the background.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case 1:
				platformType = "2";
				accessToken = data.getStringExtra("access_token");
				String expiresIn = data.getStringExtra("expires_in");
				// Adds the returned seconds to the current field value. With the field still at
				// its initial 0, an expires_in of "7200" gives 7200. If isOauthValid ran earlier,
				// the seconds are added to the stored time it loaded instead.
				expiresTime += Integer.parseInt(expiresIn);
				openId = data.getStringExtra("open_id");
				if (!progressDialog.isShowing()) {
					progressDialog.show();
				}
				new Thread(tokenRunnable).start();
				break;
			}
		}
	}

	/** 已登录时在线程中处理，否则尝试使用保存的本地账号登录 */
	@SuppressWarnings("deprecation")
	private void checkOauthLogin() {
		UserSession sess = UserSession.getInstance();
		// Both conditions are required; a logged-in but unbound session falls through to the
		// saved-credential path.
		if (sess.isLoggedIn() && sess.isBound()) {
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
			new Thread(oauthLoginRunnable).start();
		} else {
			checkLocalLogin();
		}
	}

	/** 如果上次是本地登录，使用保存的用户名和密码登录 */
	private void checkLocalLogin() {
		// Any exception while reading preferences is swallowed, leaving the screen for manual
		// login.
		try {
			// 获取上次登录的类型
			String type = PreferenceStore.getInstance(context).getString("platform");
			// Only a stored platform of "1" (set through saveLoginInfo) triggers the saved
			// username and password login.
			if (type != "" && type != null && type.equals("1")) {
				userName = PreferenceStore.getInstance(context).getString("user_name");
				password = PreferenceStore.getInstance(context).getString("user_pass");
				if (userName != null && userName.length() > 0
						&& password != null && password.length() > 0) {
					// Only the password field is filled here. The username field already holds the
					// LastInputLoginName value that initViews loaded, not user_name.
					passwordEdit.setText(password);
					if (!progressDialog.isShowing()) {
						progressDialog.show();
					}
					new Thread(registerRunnable).start();
				}
			}
		} catch (Exception e) {
		}
	}

	/** 检查保存的token是否仍在有效期内 */
	final boolean isOauthValid() {
		// Reads the 189_-prefixed keys; the token, expiry and open id must all be present and
		// non-blank, or the method returns false.
		accessToken = PreferenceStore.getInstance(context).getString("189_access_token");
		String expiresTime = PreferenceStore.getInstance(context).getString("189_expires_time");
		openId = PreferenceStore.getInstance(context).getString("189_open_id");
		if (accessToken == null || accessToken == ""
				|| accessToken.trim().length() == 0 || expiresTime == null
				|| expiresTime == "" || expiresTime.trim().length() == 0
				|| openId == null || openId == "" || openId.trim().length() == 0) {
			return false;
		}
		// Overwrites the expiresTime field, which is compared in seconds against the current time.
		// A stored "5000" with the current time at 4000 s gives true; at exactly 5000 s it gives
		// false because the test is strict.
		this.expiresTime = Long.parseLong(expiresTime);
		long time = System.currentTimeMillis() / 1000;
		if (time < this.expiresTime) {
			return true;
		}
		return false;
	}

	/** 保存本地登录信息 */
	final void saveLoginInfo(String type, String userName, String pass) {
		PreferenceStore.getInstance(context).putString("platform", type);
		PreferenceStore.getInstance(context).putString("user_name", userName);
		// The password is stored as text; a null pass becomes the string "null" through the
		// concatenation.
		PreferenceStore.getInstance(context).putString("user_pass", pass + "");
	}

	/** 保存用户访问token等的信息 */
	final void saveOauthInfo(String type, String token, long expires, String id) {
		PreferenceStore.getInstance(context).putString("platform", type);
		PreferenceStore.getInstance(context).putString("access_token", token);
		// The expiry is stored as decimal text.
		PreferenceStore.getInstance(context).putString("expires_time", expires + "");
		PreferenceStore.getInstance(context).putString("open_id", id);
	}

	/** 以status=0结束当前界面 */
	final void finishWithStatus() {
		Intent intent = getIntent();
		setResult(RESULT_OK, intent);
		intent.putExtra("status", 0);
		((Activity)context).finish();
		overridePendingTransition(0,R.anim.push_down_out);
	}

	// //////////////////////////////////////////////////////////////////////
	// 以下是第三方登录事件处理
	// //////////////////////////////////////////////////////////////////////

	@Override
	public void onComplete(Platform platform, int action, HashMap res) {
		// An authorization completion posts what=5 with the Platform object. A user-info
		// completion posts what=6 with the result map. Both use arg1=1 and carry the action in
		// arg2; other actions post nothing.
		if (action == Platform.ACTION_AUTHORIZING) {
			Message msg = new Message();
			msg.what = 5;
			msg.arg1 = 1;
			msg.arg2 = action;
			msg.obj = platform;
			handler.sendMessage(msg);
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
		} else if (action == Platform.ACTION_USER_INFOR) {
			Message msg = new Message();
			msg.what = 6;
			msg.arg1 = 1;
			msg.arg2 = action;
			msg.obj = res;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Cancel and error both post what=3 with arg1=3, so the handler receives them the same way.
	 */
	@Override
	public void onCancel(Platform platform, int action) {
		Message msg = new Message();
		msg.what = 3;
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		handler.sendMessage(msg);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		String msgText = t.getMessage();
		// Errors whose message contains "Looper.prepare" are dropped without a message; an error
		// with a null message is still reported.
		if (msgText == null || !msgText.contains("Looper.prepare")) {
			Message msg = new Message();
			msg.what = 3;
			msg.arg1 = 3;
			msg.arg2 = action;
			msg.obj = platform;
			handler.sendMessage(msg);
		}
	}

	// ////////////////////////////////////////////////////////////////////
	// 以下是界面初始化

	/** 初始化登录等待窗口 */
	private void initProgressDialog() {
		// The dialog is created with its login text and dismissed at once, so later show() calls
		// reuse this instance; being cancelable lets back close it.
		progressDialog = ProgressDialog.show(this, "", "正在登录，请稍等！");
		progressDialog.setCancelable(true);
		progressDialog.dismiss();
	}

	@Override
	public void onResume() {
		// Orientation is set before super.onResume here. Forcing portrait is the default when no
		// landscape extra was passed.
		if (landscape) {
			if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		} else {
			if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
		super.onResume();
	}

	/** 初始化需控件 */
	private void initViews() {
		logoView = (ImageView) findViewById(R.id.logo);
		logoView.setOnClickListener(statusClickListener);
		loginButton = (Button) findViewById(R.id.login_button);
		loginButton.setOnClickListener(statusClickListener);
		sinaButton = (Button) findViewById(R.id.sina);
		sinaButton.setOnClickListener(statusClickListener);
		qqButton = (Button) findViewById(R.id.qzone);
		qqButton.setOnClickListener(statusClickListener);
		userNameEdit = (EditText) findViewById(R.id.user_id);
		
		// Pre-fills the username with the last name stored under LAST_INPUT_LOGIN_NAME_KEY.
		String lastname = PreferenceStore.getInstance(context).getString(
				LAST_INPUT_LOGIN_NAME_KEY);
		userNameEdit.setText(lastname);

		passwordEdit = (EditText) findViewById(R.id.user_pass);
		if (!showThird) {
			LinearLayout thirdLayout = (LinearLayout) findViewById(R.id.third);
			thirdLayout.setVisibility(View.GONE);
		}
	}

	@SuppressWarnings("deprecation")
	/** 初始化监听事件 */
	private void initButtons() {
		registerButton = (Button) findViewById(R.id.to_register);
		registerButton.setOnClickListener(statusClickListener);
		forgetButton = (Button) findViewById(R.id.to_forget);
		forgetButton.setOnClickListener(statusClickListener);
		cancelButton = (Button) findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(statusClickListener);
	}

	/** Handler */
	private void initHandler() {
		// Receives the what=3, 5 and 6 messages posted by the platform callbacks above.
		handler = new OpenAuthHandler(
				this);
	}

	
}
