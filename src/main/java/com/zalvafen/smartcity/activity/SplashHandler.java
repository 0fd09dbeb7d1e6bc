package com.zalvafen.smartcity.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 启动页消息：0 帮助图片已下载解压，显示帮助页；1 帮助图片下载失败，直接进入主界面。
 */
class SplashHandler extends Handler {
	final SplashActivity activity;

	SplashHandler(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.loadTask.run();
			break;
		case 1:
			activity.gotoMain();
			break;
		}
		super.handleMessage(msg);
	}
}
