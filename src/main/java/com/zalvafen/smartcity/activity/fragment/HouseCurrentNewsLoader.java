/*
 * Background task that loads ten news items for the tab in pendingTab, posting code 9 to
 * pageHandler first, then code 1 with the data, or code 2 on a JSON error.
 */
package com.zalvafen.smartcity.activity.fragment;

import android.os.Message;

import com.zalvafen.smartcity.api.NewsApi;
import com.zalvafen.smartcity.bean.news.NewsChannelData;

import org.json.JSONException;

class HouseCurrentNewsLoader implements Runnable {
	final HouseMainActivity activity;

	HouseCurrentNewsLoader(HouseMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.pageHandler.sendEmptyMessage(9);
		NewsApi api = NewsApi.getInstance();
		// The tab is read once and sent in arg1, which keeps the result tied to that tab even if
		// pendingTab changes during the request.
		int tab = this.activity.pendingTab;
		String url = this.activity.newsList
				.get(tab).url;

		try {
			NewsChannelData data = api.getClientNewsByUrl(url, 1, 0, 10);
			Message message = this.activity.pageHandler.obtainMessage();
			message.what = 1;
			message.arg1 = tab;
			message.obj = data;
			this.activity.pageHandler.sendMessage(message);
		} catch (JSONException e) {
			this.activity.pageHandler.sendEmptyMessage(2);
		}

	}
}
