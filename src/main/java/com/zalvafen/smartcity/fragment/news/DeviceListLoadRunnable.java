package com.zalvafen.smartcity.fragment.news;

import android.os.Message;

import java.util.List;

/**
 * Loads the weibo list for the active page with flag 0. Page 0 is keyed on weiboFirstId, other
 * pages on weiboFirstDate. Success posts what 6 to weiboHandler; any e posts what 8.
 */
class DeviceListLoadRunnable
	implements Runnable
{

	DeviceListLoadRunnable(NewsWeiboFragment fragment)
	{
		this.fragment = fragment;
	}

	public void run()
	{
		try
		{
			List list;
			if (fragment.weiboPage == 0)
				list = NewsWeiboFragment.fetchWeiboList(fragment, 1, 0, fragment.weiboFirstId);
			else
				list = NewsWeiboFragment.fetchWeiboList(fragment, 2, 0, fragment.weiboFirstDate);
			Message message = fragment.mainHandler.obtainMessage();
			message.what = 6;
			message.arg1 = fragment.weiboPage;
			message.obj = list;
			fragment.weiboHandler.sendMessage(message);
			fragment.loading = false;
		}
		catch (Exception e)
		{
			Message failMsg = fragment.mainHandler.obtainMessage();
			failMsg.what = 8;
			failMsg.arg1 = fragment.currentTab;
			fragment.weiboHandler.sendMessage(failMsg);
			fragment.loading = false;
		}
	}

	final NewsWeiboFragment fragment;
}
