/*
 * Background task that puts the UserSession city name into the activity's label, fetches that
 * city's channel list through NewsApi and stores it in newsList. It sets refreshing and posts code
 * 0 when a list came back, and posts code 3 when the list is null or the request throws.
 */
package com.zalvafen.smartcity.activity.fragment;

import android.os.Message;

import com.zalvafen.smartcity.api.NewsApi;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.news.NewsHomeData;

class HouseNewsInitLoader implements Runnable {
	final HouseMainActivity activity;

	HouseNewsInitLoader(HouseMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		UserSession session = UserSession.getInstance();
		this.activity.label = session.getCityName();
		NewsApi api = NewsApi.getInstance();

		try {
			NewsHomeData homeData = api.getChannelDetail(this.activity.label,
					this.activity.channelId);
			this.activity.newsList = homeData.getNewsList();
			if (this.activity.newsList != null) {
				this.activity.refreshing = true;
				Message message = this.activity.pageHandler.obtainMessage();
				message.what = 0;
				this.activity.pageHandler.sendMessage(message);
			} else {
				this.activity.pageHandler.sendEmptyMessage(3);
			}
		} catch (Exception e) {
			this.activity.pageHandler.sendEmptyMessage(3);
		}

	}
}
