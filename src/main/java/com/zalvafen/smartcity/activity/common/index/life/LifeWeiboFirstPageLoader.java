package com.zalvafen.smartcity.activity.common.index.life;

import android.os.Message;

import java.util.List;

/**
 * 
 * 第一页微博加载器
 *
 */
class LifeWeiboFirstPageLoader implements Runnable {
	// 微博Activity
	final LifeWeiboActivity activity;

	LifeWeiboFirstPageLoader(LifeWeiboActivity activity) {
		this.activity = activity;
	}

	/**
	 * Refreshes the tab in pageIndex: 0 fetches newest after firstWeiboId, otherwise hottest after
	 * firstWeiboDate. Success posts 6 and any exception posts 8; both clear isLoading.
	 */
	public void run() {
		try {
			List list = null;
			// 最新
			if (activity.pageIndex == 0) {
				list = activity.fetchWeibos(1, 0, activity.firstWeiboId);
			} else {// 最热
				list = activity.fetchWeibos(2, 0, activity.firstWeiboDate);
			}

			Message message = activity.messageHandler.obtainMessage();
			message.what = 6;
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
