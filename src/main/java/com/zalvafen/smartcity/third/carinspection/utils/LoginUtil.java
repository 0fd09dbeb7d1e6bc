package com.zalvafen.smartcity.third.carinspection.utils;

import android.app.Activity;
import android.content.Intent;

import com.zalvafen.smartcity.open.AuthorizationUserActivity;
import com.zalvafen.smartcity.third.carinspection.menu.MenuFragment;

/**
 * 年审服务的登录：打开应用的授权登录页，结果（id、name即手机号）交给activity的onActivityResult
 */
public class LoginUtil {

	public static void startLogin(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, AuthorizationUserActivity.class);
		intent.putExtra("app_key", MenuFragment.appKey);
		activity.startActivityForResult(intent, requestCode);
	}
}
