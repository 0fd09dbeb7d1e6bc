package com.zalvafen.smartcity.college.activitys;

import android.content.Intent;
import android.os.Bundle;

/**
 * 只有登录用户才能使用的页面：未登录时先打开登录页面，onLoginChecked 告知结果。
 * 登录失败或取消时页面关闭。
 */
public abstract class BaseLoginActivity extends BaseCheckLoginActivity {

	/**
	 * loggedIn 为 true 时子类开始建立页面
	 */
	protected abstract void onLoginChecked(boolean loggedIn);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (checkLogin(true)) {
			onLoginChecked(true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_LOGIN) {
			boolean loggedIn = session.isLoggedIn();
			onLoginChecked(loggedIn);
			if (!loggedIn) {
				finish();
			}
		}
	}
}
