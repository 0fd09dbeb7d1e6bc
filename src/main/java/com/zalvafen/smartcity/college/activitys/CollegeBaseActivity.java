package com.zalvafen.smartcity.college.activitys;

/**
 * 登录后才建立页面的列表页面：onInitialized 告知是否已登录。
 */
public abstract class CollegeBaseActivity extends BaseLoginActivity {

	protected abstract void onInitialized(boolean loggedIn);

	@Override
	protected void onLoginChecked(boolean loggedIn) {
		onInitialized(loggedIn);
	}
}
