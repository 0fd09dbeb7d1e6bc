package com.zalvafen.smartcity.activity.common.index.life;

import android.os.Message;

import java.util.List;

/**
 * 
 * 下一页微博加载器
 * 
 */
class LifeWeiboNextPageLoader implements Runnable {
	// 微博Activity
	final LifeWeiboActivity activity;

	LifeWeiboNextPageLoader(LifeWeiboActivity activity) {
		this.activity = activity;
	}

	/**
	 * Mirrors the first-page loader, but with direction 1 and the last id or date. It posts 7 on
	 * success and 8 on any exception, and clears isLoading either way.
	 */
	public void run() {
		try {
			List list = null;
			if (activity.pageIndex == 0)
				list = activity.fetchWeibos(1, 1, activity.lastWeiboId);
			else
				list = activity.fetchWeibos(2, 1, activity.lastWeiboDate);

			Message message = activity.messageHandler.obtainMessage();
			message.what = 7;
			message.arg1 = activity.pageIndex;
			message.obj = list;
			activity.messageHandler.sendMessage(message);

			activity.isLoading = false;
		} catch (Exception e) {
			Message message = activity.messageHandler.obtainMessage();
			message.what = 8;
			message.arg1 = activity.pageIndex;
			activity.messageHandler.sendMessage(message);

			activity.isLoading = false;
		}
	}
}
