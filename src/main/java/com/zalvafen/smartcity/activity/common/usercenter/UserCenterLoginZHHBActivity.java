/*
 * Login screen that prefills the account field with the last name kept in PreferenceStore. The
 * logo, register, forgot and login buttons share one LoginClickListener. The login itself runs on
 * background threads through LoginRunnable, while LoginHandler is built with the main looper. When
 * registration started with request code 0 reports success, the returned name and password are
 * filled in and a login starts automatically. The "landscape", "back" and "type" extras set
 * orientation, back target and login type.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.utils.PreferenceStore;
import com.zalvafen.smartcity.utils.StatusClickListener;

public class UserCenterLoginZHHBActivity extends ParentTitleActivity 
{
	EditText userNameEdit;              //用户名
	EditText passwordEdit;              //密码
	Button loginButton;                 //登录按钮
	Button forgotButton;           //忘记密码
	Button registerButton;         //用户注册
	ProgressDialog progressDialog;      //登录进度
	String userName,password;
	ImageView logoView;
	Context context;
	Handler handler;
	int loginType;                      //登录类型
	/**
	 * This is read from the "landscape" extra in onCreate and applied again on every onResume.
	 */
	Boolean landscape = false;          //是否横屏
	private long lastClickTime = 0l;
	String backTarget;               //返回目标
	/**
	 * Key under which PreferenceStore keeps the last typed login name; initViews reads it to
	 * prefill the account field.
	 */
	static String lastLoginNameKey = "LastInputLoginName";            //上一次输入的登录用户名的key

	@Override
	protected void onActivityResult(int rqstCode, int rstCode, Intent data) {
		// Cancelled results return before data is touched.
		if (rstCode == Activity.RESULT_CANCELED) {
            return ;
        }
		switch (rqstCode) {
		case 0:
			// Only request 0 is handled: status 1 means registration succeeded and carries
			// "UserName" and "UserPass". Any other status does nothing.
			int status = data.getIntExtra("status", -1);
			//注册成功
			if (status == 1) {
				userName = data.getStringExtra("UserName");
				password = data.getStringExtra("UserPass");
				fillAndLogin(userName, password);
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Shows the given credentials in both fields and starts loginRunnable only when both are
	 * non-blank. A null or whitespace-only value stops with a toast. The parameters are checked
	 * here, not the field text.
	 */
	private void fillAndLogin(String userName, String password) {
		this.userNameEdit.setText(userName);
		this.passwordEdit.setText(password);
		//验证用户名
		if (userName == null || userName.trim().length() == 0) {
			Toast.makeText(context, "用户名不能未空！", 1000).show();
			return;
		}
		//验证密码
		if (password == null || password.trim().length() == 0) {
			Toast.makeText(context, "用户密码不能未空！", 1000).show();
			return;
		}
		new Thread(loginRunnable).start();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_center_login_best);
		
		// context must be set before initViews, which reads PreferenceStore through it.
		context = this;
		Intent intent = getIntent();
		landscape = intent.getBooleanExtra("landscape", false);
		backTarget = intent.getStringExtra("back");
		loginType = intent.getIntExtra("type", 0);
		initViews();
		initHandler();
		// This creates progressDialog, which onKeyDown reads without a null check, so it must run
		// during onCreate.
		showLoginProgress();
	}

	//初始化登录进度框
	private void showLoginProgress() {
		//登录进度条
		progressDialog = ProgressDialog.show(this, "", "正在登录，请稍等！");
		// Showing and then dismissing at once leaves an existing but hidden dialog. It can be
		// shown later, and isShowing reports false until then.
		progressDialog.setCancelable(true);
		progressDialog.dismiss();				
	}

	//初始化Handler
	private void initHandler() {
		// LoginHandler receives the main looper, the thread that owns the views.
		handler = new LoginHandler(this, context.getMainLooper());
	}
	
	//点击事件
	private StatusClickListener clickListener = new LoginClickListener(this);

	//初始化页面
	private void initViews() {
		// clickListener is a field built when the activity is constructed, so it already exists
		// when initViews attaches it.
		logoView = (ImageView) findViewById(R.id.user_center_logo);
		logoView.setOnClickListener(clickListener);
		registerButton = (Button) findViewById(R.id.user_center_login_regiser);
		registerButton.setOnClickListener(clickListener);
		forgotButton = (Button) findViewById(R.id.user_center_login_forgot);
		forgotButton.setOnClickListener(clickListener);
		loginButton = (Button) findViewById(R.id.user_center_login_submit);
		loginButton.setOnClickListener(clickListener);
		
		userNameEdit = (EditText) findViewById(R.id.user_center_login_account);
		// The last saved login name is put in the account field; the password field starts empty.
		userNameEdit.setText(PreferenceStore.getInstance(this.context).getString(lastLoginNameKey));
		passwordEdit = (EditText) findViewById(R.id.user_center_login_password);
	}


	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		// Back while the progress dialog is showing only hides it and consumes the key. Otherwise
		// the activity finishes with the close animation, and the key still goes to super.
		if (keycode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
				return true;
			} else {
				((Activity) context).finish();
				overridePendingTransition(0, R.anim.option_close_leave);
			}
		}
		return super.onKeyDown(keycode, event);
	}

	/*保存用户信息*/
	final void saveLoginInfo(String platform, String username, String password, String userId) {
		// The four values are stored as strings under the keys platform, user_name, user_pass and
		// user_id. context must already be set by onCreate.
		PreferenceStore.getInstance(context).putString("platform", platform);
		PreferenceStore.getInstance(context).putString("user_name", username);
		PreferenceStore.getInstance(context).putString("user_pass", password + "");
		PreferenceStore.getInstance(context).putString("user_id", userId); 
	}

	/**
	 * Built once with this activity; fillAndLogin starts it on a fresh Thread for each attempt.
	 */
	Runnable loginRunnable = new LoginRunnable(this);

	@Override
	public void onResume() {
		// Orientation is requested only when it differs from the one wanted, because a request can
		// restart the activity.
		if (landscape) {
			if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		} else {
			if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
		super.onResume();
	}
}
