package com.zalvafen.smartcity.college.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * 登录后开始定时查询未读私信；退出登录或清除通知时停止并熄灭红点。
 */
class SessionReceiver extends BroadcastReceiver {

	final CollegeMainActivity activity;

	SessionReceiver(CollegeMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.zalvafen.smartcity.login".equals(action) || "com.zalvafen.smartcity.relogin".equals(action)) {
			activity.startRefreshTimer();
		} else {
			if ("com.zalvafen.smartcity.logout".equals(action)) {
				activity.stopRefreshTimer();
			}
			activity.hasUnread = false;
			activity.unreadDot.setVisibility(View.GONE);
		}
	}
}
