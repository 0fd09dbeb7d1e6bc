/*
 * Fetches the channel's first page on a background thread and stores it in newsData. It then posts
 * what 0, or what 1 when the result is null or the JSON fails to parse.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.os.Message;

import com.zalvafen.smartcity.api.NewsApi;

import org.json.JSONException;

class ChannelLoadTask implements Runnable {
	final NewsSingleChannelActivity td;

	ChannelLoadTask( NewsSingleChannelActivity newsSingleChannelActivity ) {
		td = newsSingleChannelActivity;
	}

	@Override
	public void run() {
		try {
			NewsApi api = NewsApi.getInstance();
			
			System.out.println(td.source);
			// The source is printed to standard output before the request. The call passes 1, 0
			// and 20, where the refresh task passes maxContentId in place of the 0.
			td.newsData = api.getClientNewsByUrl( td.source, 1, 0, 20 );
			if (null == td.newsData) {
				td.handler.sendEmptyMessage(1);
			} else {
				Message msg = td.handler.obtainMessage();
				msg.what = 0;
				// No payload is attached because the handler reads newsData directly.
				td.handler.sendMessage(msg);
			}
		} catch (JSONException e) {
			td.handler.sendEmptyMessage(1);
		}
	}
}
