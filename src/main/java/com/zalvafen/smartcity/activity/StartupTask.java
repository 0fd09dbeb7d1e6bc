package com.zalvafen.smartcity.activity;

/**
 * 后台任务完成：启动准备就绪。
 */
class StartupTask implements Runnable {
	final SplashActivity activity;

	StartupTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startupReady = true;
	}
}
