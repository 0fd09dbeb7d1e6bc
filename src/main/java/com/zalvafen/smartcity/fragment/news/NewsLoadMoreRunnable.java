/*
 * Posts message 2 so the main handler selects the chosen page, then loads that page's data on the
 * calling thread. The index equal to newsList.size(), one past the last news channel, goes to
 * initWeiboTab; for example, with 5 channels page 5 does. Every other index goes to loadTabData.
 */
package com.zalvafen.smartcity.fragment.news;

import android.os.Message;

// 加载选中选项卡的数据
class NewsLoadMoreRunnable implements Runnable {
	final NewsWeiboFragment fragment;

	NewsLoadMoreRunnable(NewsWeiboFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Message msg = this.fragment.mainHandler.obtainMessage();
		msg.what = 2;
		this.fragment.mainHandler.sendMessage(msg);
		if (this.fragment.selectedPage == this.fragment.newsList.size())
			this.fragment.initWeiboTab(this.fragment.selectedPage);
		else
			this.fragment.loadTabData(this.fragment.selectedPage);
	}
}
