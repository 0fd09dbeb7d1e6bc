package com.zalvafen.smartcity.fragment.news;

import android.os.Message;

import java.util.List;

/**
 * Like the flag-0 load, but passes flag 1 and keys on the last id or date. Success posts what 7 to
 * weiboHandler; any e posts what 8.
 */
class DeviceListRefreshRunnable
	implements Runnable
{

	DeviceListRefreshRunnable(NewsWeiboFragment fragment)
	{
		this.fragment = fragment;
	}

	public void run()
	{
		try
		{
			List list;
			if (fragment.weiboPage == 0)
				list = NewsWeiboFragment.fetchWeiboList(fragment, 1, 1, fragment.weiboLastId);
			else
				list = NewsWeiboFragment.fetchWeiboList(fragment, 2, 1, fragment.weiboLastDate);
			Message message = fragment.mainHandler.obtainMessage();
			message.what = 7;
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
