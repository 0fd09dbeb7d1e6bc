/*
 * Runs the authorization step for a caller and returns the result through the launching intent.
 * onCreate reads app_key and landscape from that intent. If the UserSession is already logged in,
 * it runs loginRunnable on a background thread. Otherwise it opens OpenAuthActivity for a result.
 * onActivityResult maps that activity's answer to RESULT_CANCELED, or to RESULT_OK with the
 * session's id, name and nickname plus the returned token and expiry.
 */
package com.zalvafen.smartcity.open;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.bean.global.UserSession;

public class AuthorizationUserActivity extends ParentTitleActivity {
	// 第三方app的key
	String appKey;
	// 界面横屏支持
	private Boolean landscape = false;
	// 登录返回的token
	String token;
	// 有效期
	String expireIn;
	// 上下文
	Context context;
	// 等待窗口
	ProgressDialog progressDialog;
	// Handler
	Handler handler;
	/**
	 * Built with this activity, and started on a new thread only by startAuth when the session is
	 * already logged in.
	 */
	private Runnable loginRunnable = new HouseMainClickListener(
			this);


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shown at once and cancelable, so the user can dismiss it with back; startAuth and
		// onActivityResult only show or dismiss this same instance.
		progressDialog = ProgressDialog.show(this, "", "Loading...");
		progressDialog.setCancelable(true);
		context = this;
		Intent intent = getIntent();
		appKey = intent.getStringExtra("app_key");
		landscape = intent.getBooleanExtra("landscape", false);
		// Runs after the dialog is created because startAuth checks progressDialog; the handler is
		// only assigned on the next line.
		startAuth();
		initHandler();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reapplied on every resume. setRequestedOrientation is called only when the current
		// request differs; with no landscape extra the screen is forced to portrait.
		if (landscape) {
			if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		} else {
			if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
	}

	/** 已登录时在线程中处理，否则跳转至用户登录界面 */
	private void startAuth() {
		if (UserSession.getInstance().isLoggedIn()) {
			// The dialog may already have been dismissed by the user, so it is shown again before
			// the background work starts.
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
			new Thread(loginRunnable).start();
		} else {
			openAuthPage();
		}
	}

	/** 跳转至用户登录界面 */
	final void openAuthPage() {
		Intent intent = new Intent();
		intent.putExtra("app_key", appKey);
		intent.putExtra("third", false);
		intent.putExtra("landscape", landscape);
		intent.setClass(context, OpenAuthActivity.class);
		// Request code 0 is the only case that onActivityResult handles.
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			if (resultCode == RESULT_CANCELED) {
				// 用户取消登录
				setResult(RESULT_CANCELED, getIntent());
				((Activity)context).finish();
				overridePendingTransition(0,R.anim.push_down_out);
			} else {
				// The launching intent is reused as the result, so the caller's own extras such as
				// app_key come back alongside the login data.
				Intent resultIntent = getIntent();
				// A missing status reads as 0 and counts as a cancelled login;
				// OpenAuthActivity.finishWithStatus returns RESULT_OK with status 0 when the user
				// backs out.
				int status = data.getIntExtra("status", 0);
				if (status == 0) {
					// 用户取消登录
					setResult(RESULT_CANCELED, resultIntent);
					((Activity)context).finish();
					overridePendingTransition(0,R.anim.push_down_out);
				} else {
					token = data.getStringExtra("token");
					expireIn = data.getStringExtra("expire_in");
					// 登录成功，返回用户信息
					UserSession session = UserSession.getInstance();
					// User details come from the UserSession singleton, not from the returned
					// intent; only the token and expiry are taken from data.
					int id = session.getUserId();
					String name = session.getUserName();
					String nick = session.getNickname();
					resultIntent.putExtra("id", id);
					resultIntent.putExtra("name", name);
					resultIntent.putExtra("nick", nick);
					resultIntent.putExtra("token", token);
					resultIntent.putExtra("expire_in", expireIn);
					setResult(RESULT_OK, resultIntent);
					((Activity)context).finish();
					overridePendingTransition(0,R.anim.push_down_out);
				}
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** 初始化Handler */
	private void initHandler() {
		handler = new HouseWebViewClient(this);
	}

	


	Runnable authRunnable = new HouseSelectRunnable(this);
}
