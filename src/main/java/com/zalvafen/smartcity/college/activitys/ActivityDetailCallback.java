package com.zalvafen.smartcity.college.activitys;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.callback.ActionResultCallback;
import com.zalvafen.smartcity.college.domain.Activities;
import com.zalvafen.smartcity.college.task.ImageFetchTask;
import com.zalvafen.smartcity.college.util.DateUtils;

/**
 * 详情页面：显示加载到的活动，失败时显示重试。
 */
class ActivityDetailCallback extends ActionResultCallback {

	final ActivitiesDetailActivity activity;

	ActivityDetailCallback(ActivitiesDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onActivitiesSaved(Activities activities, int result) {
		activity.loadingView.setVisibility(View.GONE);
		if (result != 1 || activities == null) {
			activity.retryView.setVisibility(View.VISIBLE);
			return;
		}
		activity.activities = activities;
		activity.headerView.setText(activities.content);
		activity.titleView.setText(activities.title);
		activity.timeView.setText(DateUtils.formatTime("yyyy-MM-dd HH:mm", activities.time));
		activity.placeView.setText(activities.category);
		activity.sponsorView.setText(activities.group.name);
		activity.memberCountView.setText(String.valueOf(activities.memberCount));
		activity.galleryImage.setImages(activities.images);
		if (activities.status == 1) {
			activity.joinButton.setEnabled(false);
			activity.joinButton.setText(R.string.detail_joined);
		}
		// 发起人自己不能参加
		if (UserSession.getInstance().isLoggedIn()
				&& UserSession.getInstance().getUserId() == activities.creator.id) {
			activity.joinButton.setVisibility(View.INVISIBLE);
		}
		if (activities.creator.avatarUrl != null && activities.creator.avatarUrl.trim().length() > 0) {
			activity.pageTask = new ImageFetchTask(activity, activities.creator.avatarUrl);
			activity.pageTask.execute();
		}
		activity.trackEvent("activity", activities.id, activities.title);
		activity.loadItems(4, activities.id, 0L);
	}
}
