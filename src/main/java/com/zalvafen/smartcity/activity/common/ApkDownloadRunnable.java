package com.zalvafen.smartcity.activity.common;

import android.os.Handler;

/**
 * 在子线程中下载apk，出错时向handler发送2。
 */
class ApkDownloadRunnable implements Runnable {
	final ApkUpdater updater;
	private final String url;
	private final Handler handler;

	ApkDownloadRunnable(ApkUpdater updater, String url, Handler handler) {
		this.updater = updater;
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			updater.downloadApk(url, handler);
		} catch (Exception e) {
			if (!updater.cancelled) {
				handler.sendEmptyMessage(2);
			}
		}
	}
}
