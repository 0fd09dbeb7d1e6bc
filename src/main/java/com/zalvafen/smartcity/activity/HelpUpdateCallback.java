package com.zalvafen.smartcity.activity;

import com.zalvafen.smartcity.utils.UpdateCallback;

/**
 * 帮助图片下载的结果转给启动页的消息处理器；取消时不再等待，直接进入主界面。
 */
class HelpUpdateCallback implements UpdateCallback {
	final SplashActivity activity;

	HelpUpdateCallback(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateConfirmed() {
	}

	@Override
	public void onUpdateCancelled() {
		activity.handler.sendEmptyMessage(1);
	}

	@Override
	public void onDownloadComplete() {
		activity.handler.sendEmptyMessage(0);
	}

	@Override
	public void onDownloadError() {
		activity.handler.sendEmptyMessage(1);
	}
}
