package com.zalvafen.smartcity.college.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalvafen.smartcity.activity.common.usercenter.UserCenterLoginZHHBActivity;
import com.zalvafen.smartcity.bean.global.UserSession;

/**
 * 校缘页面基类：读取 Intent、加载布局，需要登录的操作先用 checkLogin 检查。
 */
public abstract class BaseCheckLoginActivity extends Activity {

	/**
	 * 登录页面的请求码
	 */
	public static final int REQUEST_LOGIN = 100;

	public UserSession session;

	protected abstract int getLayoutId();

	/**
	 * 在加载布局之前读取 Intent 中的参数
	 */
	protected void readIntent() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		session = UserSession.getInstance();
		readIntent();
		setContentView(getLayoutId());
	}

	/**
	 * 已登录时返回 true；未登录时返回 false，toLogin 为 true 时打开登录页面（请求码 100）。
	 */
	public boolean checkLogin(boolean toLogin) {
		if (session.isLoggedIn()) {
			return true;
		}
		if (toLogin) {
			startActivityForResult(loginIntent(this), REQUEST_LOGIN);
		}
		return false;
	}

	/**
	 * 登录后再打开 intent
	 */
	public void startActivityAfterLogin(Intent intent) {
		if (checkLogin(true)) {
			startActivity(intent);
		}
	}

	static Intent loginIntent(Context context) {
		Intent intent = new Intent(context, UserCenterLoginZHHBActivity.class);
		intent.putExtra("type", 1);
		return intent;
	}
}
