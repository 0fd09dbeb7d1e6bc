package com.zalvafen.smartcity.college.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 发布了新活动：活动页已显示时重新加载。
 */
class CollegeRefreshReceiver extends BroadcastReceiver {

	final CollegeMainActivity activity;

	CollegeRefreshReceiver(CollegeMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.groupFragment != null && activity.groupFragment.isAdded()) {
			activity.groupFragment.onRefresh(null);
		}
	}
}
