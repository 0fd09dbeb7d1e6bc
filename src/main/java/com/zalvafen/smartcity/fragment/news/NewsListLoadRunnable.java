package com.zalvafen.smartcity.fragment.news;

import android.os.Message;

import com.zalvafen.smartcity.api.NewsApi;
import com.zalvafen.smartcity.bean.news.NewsChannelData;

import org.json.JSONException;

// 新闻列表加载线程
class NewsListLoadRunnable implements Runnable {
	final NewsWeiboFragment fragment;

	NewsListLoadRunnable(NewsWeiboFragment paramFragment) {
		this.fragment = paramFragment;
	}

	@Override
	public void run() {
		int requestTab = this.fragment.currentTab;
		try {
			NewsChannelData localNewsChannelData = NewsApi.getInstance()
					.getClientNewsByUrl(this.fragment.currentCategoryName, 0, this.fragment.newsFirstId, 20);
			Message localMessage = this.fragment.mainHandler.obtainMessage();
			localMessage.what = 5;
			localMessage.obj = localNewsChannelData;
			// currentTab is read when the request begins, not when the response arrives.
			localMessage.arg1 = requestTab;
			this.fragment.mainHandler.sendMessage(localMessage);
			this.fragment.loading = false;
		} catch (JSONException localJSONException) {
			Message localMessage = this.fragment.mainHandler.obtainMessage();
			// On a parse failure, message 7 is sent with no data, and loading is still cleared.
			localMessage.what = 7;
			localMessage.arg1 = this.fragment.currentTab;
			this.fragment.mainHandler.sendMessage(localMessage);
			this.fragment.loading = false;
		}
	}
}
