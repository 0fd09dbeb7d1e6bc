package com.zalvafen.smartcity.fragment.news;

import android.os.Message;

import com.zalvafen.smartcity.api.NewsApi;
import com.zalvafen.smartcity.bean.news.NewsChannelData;

import org.json.JSONException;

/**
 * Loads 20 items of the current category after newsLastId. Posts what 6 with the data, or what 8
 * when parsing fails, tagged with the current tab.
 */
class NewsLoadRunnable
	implements Runnable
{

	NewsLoadRunnable(NewsWeiboFragment fragment)
	{
		this.fragment = fragment;
	}

	public void run()
	{
		int requestTab = fragment.currentTab;
		try
		{
			NewsChannelData data = NewsApi.getInstance().getClientNewsByUrl(fragment.currentCategoryName, 1, fragment.newsLastId, 20);
			Message message = fragment.mainHandler.obtainMessage();
			message.what = 6;
			message.arg1 = requestTab;
			message.obj = data;
			fragment.mainHandler.sendMessage(message);
			// loading is cleared on both paths once the message is queued, so another load can
			// start.
			fragment.loading = false;
		}
		catch (JSONException e)
		{
			Message failMsg = fragment.mainHandler.obtainMessage();
			failMsg.what = 8;
			failMsg.arg1 = fragment.currentTab;
			fragment.mainHandler.sendMessage(failMsg);
			fragment.loading = false;
		}
	}

	final NewsWeiboFragment fragment;
}
