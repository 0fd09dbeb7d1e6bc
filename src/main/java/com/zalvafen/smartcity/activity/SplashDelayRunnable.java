package com.zalvafen.smartcity.activity;

/**
 * 启动图显示3秒后进入主界面；已经跳过（启动页已结束）时不再进入。
 */
class SplashDelayRunnable implements Runnable {
	final SplashActivity activity;

	SplashDelayRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.isFinishing()) {
			activity.gotoMain();
		}
	}
}
