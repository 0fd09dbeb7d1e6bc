package com.zalvafen.smartcity.ui;

import android.app.NotificationManager;

/**
 * 分享面板的通知显示一段时间后自动取消。
 */
class TransRestrictTabClickListener implements Runnable {
	private final NotificationManager manager;

	TransRestrictTabClickListener(SharePanelView owner, NotificationManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		if (manager != null) {
			// 与SharePanelView.showNotification中的通知id一致
			manager.cancel(165191050);
		}
	}
}
