/*
 * Background task that takes the UserSession city name as the activity's title, fetches that
 * city's channel detail through NewsApi, and fills newsList, channel and cachedNews from it. It
 * sets hasData and posts code 0 to tabHandler only when the response and its news list are both
 * non-null; a null at either level or any exception posts code 11.
 */
package com.zalvafen.smartcity.activity.fragment;

import android.os.Message;

import com.zalvafen.smartcity.api.NewsApi;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.news.NewsHomeData;

class NewsMainLoader implements Runnable {
	final NewsMainActivity activity;

	NewsMainLoader(NewsMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		UserSession session = UserSession.getInstance();
		this.activity.title = session.getCityName();
		NewsApi api = NewsApi.getInstance();

		try {
			NewsHomeData homeData = api.getChannelDetail(this.activity.title,
					this.activity.channelType);
			if (homeData != null) {
				this.activity.newsList = homeData.getNewsList();
				if (this.activity.newsList != null) {
					this.activity.channel = homeData.getChannel();
					this.activity.cachedNews = homeData.getTopicList();
					// hasData is set before code 0 is sent, so it is already true when the handler
					// builds the tabs.
					this.activity.hasData = true;
					Message message = this.activity.tabHandler.obtainMessage();
					message.what = 0;
					this.activity.tabHandler.sendMessage(message);
				} else {
					this.activity.tabHandler.sendEmptyMessage(11);
				}
			} else {
				this.activity.tabHandler.sendEmptyMessage(11);
			}
		} catch (Exception e) {
			this.activity.tabHandler.sendEmptyMessage(11);
		}

	}
}
