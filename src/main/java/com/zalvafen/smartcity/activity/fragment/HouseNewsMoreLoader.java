/*
 * Background task that fetches ten items for the tab in pendingTab, starting from the activity's
 * lastContentId with 1 as the second argument, and posts them as code 6 with the tab in arg1, or
 * code 7 on a JSON error.
 */
package com.zalvafen.smartcity.activity.fragment;

import android.os.Message;

import com.zalvafen.smartcity.api.NewsApi;
import com.zalvafen.smartcity.bean.news.NewsChannelData;

import org.json.JSONException;

class HouseNewsMoreLoader implements Runnable {
	final HouseMainActivity activity;

	HouseNewsMoreLoader(HouseMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			int tab = this.activity.pendingTab;
			String url = this.activity.newsList
					.get(tab).url;
			NewsApi api = NewsApi.getInstance();
			NewsChannelData data = api.getClientNewsByUrl(url, 1,
					this.activity.lastContentId, 10);
			Message message = this.activity.pageHandler.obtainMessage();
			message.what = 6;
			message.arg1 = tab;
			message.obj = data;
			this.activity.pageHandler.sendMessage(message);
			// loadingMore is cleared on both the success and the JSONException path, after the
			// message is sent.
			this.activity.loadingMore = false;
		} catch (JSONException e) {
			this.activity.pageHandler.sendEmptyMessage(7);
			this.activity.loadingMore = false;
		}
	}
}
