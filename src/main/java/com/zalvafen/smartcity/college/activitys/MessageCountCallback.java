package com.zalvafen.smartcity.college.activitys;

import android.view.View;

import com.zalvafen.smartcity.college.callback.CountCallback;

import java.util.List;

/**
 * 未读私信数：有未读时停止定时查询，个人中心显示时亮起红点。
 */
class MessageCountCallback implements CountCallback {

	final CollegeMainActivity activity;

	MessageCountCallback(CollegeMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCountResult(int count, int result) {
		if (result != 1) {
			return;
		}
		activity.hasUnread = count > 0;
		if (activity.hasUnread) {
			activity.stopRefreshTimer();
		}
		boolean centerShown = activity.personalCenterFragment != null && activity.personalCenterFragment.isVisible();
		activity.unreadDot.setVisibility(activity.hasUnread && centerShown ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onListLoaded(List list, int result) {
	}

	@Override
	public void onActionResult(int result) {
	}

	@Override
	public void onConversationsLoaded(List list, int result) {
	}
}
