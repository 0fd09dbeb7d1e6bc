package com.zalvafen.smartcity.activity.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * 处理下载线程的消息：0 进度，1 完成，2 失败
 */
class ApkDownloadCallback extends Handler {

	private final ApkUpdater updater;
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
			listener.onProgress((String) msg.obj);
			break;
		case 1:
			// 下载完成，安装
			updater.installApk(context, updater.apkPath);
			listener.onFinished();
			break;
		case 2:
			listener.onFailed();
			break;
		}
	}
}
