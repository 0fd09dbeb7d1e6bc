package com.zalvafen.smartcity.fragment.news;

import android.os.Message;

import com.zalvafen.smartcity.api.NewsApi;
import com.zalvafen.smartcity.bean.news.NewsChannelData;

import org.json.JSONException;

// 新闻列表加载线程
class NewsListLoadRunnable implements Runnable {
	final NewsWeiboFragment fragment;

	NewsListLoadRunnable(NewsWeiboFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		int requestTab = this.fragment.currentTab;
		try {
			NewsChannelData newsData = NewsApi.getInstance()
					.getClientNewsByUrl(this.fragment.currentCategoryName, 0, this.fragment.newsFirstId, 20);
			Message msg = this.fragment.mainHandler.obtainMessage();
			msg.what = 5;
			msg.obj = newsData;
			// currentTab is read when the request begins, not when the response arrives.
			msg.arg1 = requestTab;
			this.fragment.mainHandler.sendMessage(msg);
			this.fragment.loading = false;
		} catch (JSONException e) {
			Message msg = this.fragment.mainHandler.obtainMessage();
			// On a parse failure, message 8 is sent with no data to end the tab's loading state, and
			// loading is still cleared.
			msg.what = 8;
			msg.arg1 = this.fragment.currentTab;
			this.fragment.mainHandler.sendMessage(msg);
			this.fragment.loading = false;
		}
	}
}
