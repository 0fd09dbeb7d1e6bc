package com.zalvafen.smartcity.college.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalvafen.smartcity.college.domain.Activities;

/**
 * 我发布的活动：活动被编辑时替换列表中的这一项，参加状态变化时重新加载。
 */
class ActivitiesUpdateReceiver extends BroadcastReceiver {

	final ActivitiesCreatedListActivity activity;

	ActivitiesUpdateReceiver(ActivitiesCreatedListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Activities edited = intent.getParcelableExtra("_activities");
		if (edited != null) {
			activity.activitiesAdapter.updateActivity(edited);
		} else {
			activity.onPullDownToRefresh(null);
		}
	}
}
