/*
 * Fetches a page keyed on maxContentId, with 1 as the second argument, on a background thread. It
 * hands the page to the handler as what 4, or posts what 5 on a JSON error.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.os.Message;

import com.zalvafen.smartcity.api.NewsApi;
import com.zalvafen.smartcity.bean.news.NewsChannelData;

import org.json.JSONException;

class ChannelRefreshTask implements Runnable{
	final NewsSingleChannelActivity td;

	ChannelRefreshTask( NewsSingleChannelActivity newsSingleChannelActivity ) {
		td = newsSingleChannelActivity;
	}
	
	@Override
	public void run() {
		try {
			NewsChannelData items = NewsApi.getInstance().getClientNewsByUrl( td.source, 1, td.maxContentId, 20 );
			Message msg = td.handler.obtainMessage();
			msg.what = 4;
			msg.obj = items;
			td.handler.sendMessage( msg );
			// isLoading is cleared on both paths, so the list listener accepts its next gesture.
			td.isLoading = false;
		} catch (JSONException e) {
			td.handler.sendEmptyMessage(5);
			td.isLoading = false;
		}
	}
}
