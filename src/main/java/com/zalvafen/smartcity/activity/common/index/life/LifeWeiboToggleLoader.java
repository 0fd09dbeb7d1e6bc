/*
 * Chooses the initial weibo layout from the two platform-support flags and loads the first list on
 * the calling thread. It sends 0, 1 or 2 to set the tabs, then fetches newest (type 1) or hottest
 * (type 2) from the start, and posts the result as message 3 with arg1 as the list index.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.os.Message;

/**
 * 
 * 微博列表切换加载器
 * 
 */
class LifeWeiboToggleLoader implements Runnable {
	// 微博Activity
	final LifeWeiboActivity activity;

	LifeWeiboToggleLoader(LifeWeiboActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (activity.supportsPlatformTwo && !activity.supportsPlatformThree) {
			activity.messageHandler.sendEmptyMessage(0);
			activity.items = activity.fetchWeibos(1, 0, "0");

			Message message = activity.messageHandler.obtainMessage();
			message.what = 3;
			message.arg1 = 0;
			message.obj = activity.items;
			activity.messageHandler.sendMessage(message);
		} else if (!activity.supportsPlatformTwo && activity.supportsPlatformThree) {
			activity.messageHandler.sendEmptyMessage(1);
			activity.weiboList = activity.fetchWeibos(2, 0, "0");

			Message message = activity.messageHandler.obtainMessage();
			message.what = 3;
			message.arg1 = 1;
			message.obj = activity.weiboList;
			activity.messageHandler.sendMessage(message);
		} else if (activity.supportsPlatformTwo && activity.supportsPlatformThree) {
			activity.messageHandler.sendEmptyMessage(2);
			activity.items = activity.fetchWeibos(1, 0, "0");

			Message message = activity.messageHandler.obtainMessage();
			message.what = 3;
			message.arg1 = 0;
			message.obj = activity.items;
			activity.messageHandler.sendMessage(message);
		}
	}
}
