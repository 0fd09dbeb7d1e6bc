package com.zalvafen.smartcity.activity.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * 下载消息：0 进度（obj为百分比文字），1 下载完成后安装，2 下载失败。
 */
class ApkDownloadCallback extends Handler {
	final ApkUpdater updater;
	private final ApkUpdateListener listener;
	private final Context context;

	ApkDownloadCallback(ApkUpdater updater, ApkUpdateListener listener, Context context) {
		this.updater = updater;
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			listener.onProgress(msg.obj.toString());
			break;
		case 1:
			updater.installApk(context, updater.apkPath);
			listener.onComplete();
			break;
		case 2:
			listener.onError();
			break;
		}
	}
}
