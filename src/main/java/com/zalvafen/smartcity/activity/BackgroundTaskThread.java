package com.zalvafen.smartcity.activity;

import java.io.File;

/**
 * 后台任务：准备好本城市启动图和节假日图片的目录，完成后在界面线程执行startupTask。
 */
class BackgroundTaskThread extends Thread {
	final SplashActivity activity;

	BackgroundTaskThread(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		new File(activity.holidayDir).mkdirs();
		activity.handler.post(activity.startupTask);
	}
}
