package com.zalvafen.smartcity.college.activitys;

import android.content.Intent;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.ActionResultCallback;

/**
 * 参加活动的结果：成功后按钮显示已参加，并通知“我参加的活动”刷新。
 */
class EnrollResultCallback extends ActionResultCallback {

	final ActivitiesDetailActivity activity;

	EnrollResultCallback(ActivitiesDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int result) {
		if (result == 1) {
			activity.activities.status = 1;
			activity.activities.memberCount++;
			activity.memberCountView.setText(String.valueOf(activity.activities.memberCount));
			activity.joinButton.setText(R.string.detail_joined);
			Toast.makeText(activity.getApplicationContext(), R.string.detail_success, Toast.LENGTH_SHORT).show();
			activity.sendBroadcast(new Intent("android.receiver.action.activities_status_refresh"));
		} else {
			activity.joinButton.setEnabled(true);
			activity.joinButton.setText(R.string.detail_join);
			Toast.makeText(activity.getApplicationContext(), R.string.detail_error, Toast.LENGTH_SHORT).show();
		}
	}
}
