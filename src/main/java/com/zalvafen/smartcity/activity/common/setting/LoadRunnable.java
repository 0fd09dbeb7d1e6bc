package com.zalvafen.smartcity.activity.common.setting;

import android.os.Message;

/**
 * 统计缓存目录（内部和外部缓存）的字节数，以what 0交给Handler显示。
 */
class LoadRunnable implements Runnable {
	final SettingActivity activity;

	LoadRunnable(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int size = activity.addDirectorySize(activity.context.getCacheDir(), 0);
		size = activity.addDirectorySize(activity.context.getExternalCacheDir(), size);
		Message msg = activity.handler.obtainMessage();
		msg.what = 0;
		msg.arg1 = size;
		activity.handler.sendMessage(msg);
	}
}
