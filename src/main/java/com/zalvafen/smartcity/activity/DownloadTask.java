package com.zalvafen.smartcity.activity;

/**
 * 每次启动在后台执行：重新登记本机的推送编号，再启动后台任务。
 */
class DownloadTask implements Runnable {
	final SplashActivity activity;

	DownloadTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.registerPushAndDevice();
		activity.startBackgroundTask();
	}
}
