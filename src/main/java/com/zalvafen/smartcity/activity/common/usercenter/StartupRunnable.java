package com.zalvafen.smartcity.activity.common.usercenter;

/**
 * 启动后刷新用户信息（what 13）。
 */
class StartupRunnable implements Runnable {
	final UserCenterActivity activity;

	StartupRunnable(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(13);
	}
}
