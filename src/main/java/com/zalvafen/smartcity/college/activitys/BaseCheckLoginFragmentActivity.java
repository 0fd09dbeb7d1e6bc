package com.zalvafen.smartcity.college.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zalvafen.smartcity.bean.global.UserSession;

/**
 * 带 Fragment 的校缘页面基类：加载布局，需要登录的页面经 startForResult* 打开。
 */
public abstract class BaseCheckLoginFragmentActivity extends FragmentActivity {

	/**
	 * 登录后要打开的页面及其请求码
	 */
	private Intent pendingIntent;
	private int pendingRequestCode;

	protected abstract int getLayoutId();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
	}

	/**
	 * 已登录时打开 intent，否则只打开登录页面
	 */
	public void startForResultIfLoggedIn(Intent intent, int requestCode) {
		if (UserSession.getInstance().isLoggedIn()) {
			startActivityForResult(intent, requestCode);
		} else {
			startActivityForResult(BaseCheckLoginActivity.loginIntent(this), BaseCheckLoginActivity.REQUEST_LOGIN);
		}
	}

	/**
	 * 已登录时打开 intent，否则先登录，登录成功后再打开
	 */
	public void startForResultAfterLogin(Intent intent, int requestCode) {
		if (UserSession.getInstance().isLoggedIn()) {
			startActivityForResult(intent, requestCode);
		} else {
			pendingIntent = intent;
			pendingRequestCode = requestCode;
			startActivityForResult(BaseCheckLoginActivity.loginIntent(this), BaseCheckLoginActivity.REQUEST_LOGIN);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == BaseCheckLoginActivity.REQUEST_LOGIN && pendingIntent != null) {
			if (UserSession.getInstance().isLoggedIn()) {
				startActivityForResult(pendingIntent, pendingRequestCode);
			}
			pendingIntent = null;
		}
	}
}
