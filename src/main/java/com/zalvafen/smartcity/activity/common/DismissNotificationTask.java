package com.zalvafen.smartcity.activity.common;

import android.app.NotificationManager;

/**
 * 分享编辑页的通知到时自动取消。
 */
class DismissNotificationTask implements Runnable {
	final SharePageActivity activity;
	private final NotificationManager manager;

	DismissNotificationTask(SharePageActivity activity, NotificationManager manager) {
		this.activity = activity;
		this.manager = manager;
	}

	@Override
	public void run() {
		// 与SharePageActivity.showNotification中的通知id一致
		manager.cancel(195225787);
	}
}
