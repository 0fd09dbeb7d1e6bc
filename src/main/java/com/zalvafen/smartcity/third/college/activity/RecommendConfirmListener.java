/*
 * Handles the yes button of the post-publish dialog. It marks the form for closing and opens the
 * detail screen in mode 6 for the new activity.
 */
package com.zalvafen.smartcity.third.college.activity;

import android.content.DialogInterface;
import android.content.Intent;

class RecommendConfirmListener implements DialogInterface.OnClickListener {
	final PublishActivityTask task;
	private final String result;
	
	RecommendConfirmListener(PublishActivityTask task, String result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AddActivityActivity.activityPublished = true;
		Intent intent = new Intent();
		intent.setClass(task.activity, ActivityDetailActivity.class);
		intent.putExtra("requestType", 6);
		// result must be a decimal integer; otherwise Integer.parseInt throws
		// NumberFormatException.
		intent.putExtra("autoActivityID", Integer.parseInt(result));
		task.activity.startActivity(intent);
	}
}
