package com.zalvafen.smartcity.activity.common.usercenter;

/**
 * 重新显示任务列表。
 */
class RefreshTaskRunnable implements Runnable {
	final UserCenterActivity activity;

	RefreshTaskRunnable(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshTaskList();
	}
}
