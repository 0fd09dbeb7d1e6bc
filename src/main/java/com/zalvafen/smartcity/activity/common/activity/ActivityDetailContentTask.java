/*
 * Runs on a worker thread and downloads imageUrl into the cache. It posts message 1 with the local
 * path, 0 when the download returns null, and 2 when imageUrl is empty.
 */
package com.zalvafen.smartcity.activity.common.activity;

import android.os.Message;

import com.zalvafen.smartcity.utils.NetworkFileUtils;

class ActivityDetailContentTask implements Runnable
{
	final ActivityURIDetailActivity activity;
	
	ActivityDetailContentTask(final ActivityURIDetailActivity activity)
	{
		this.activity = activity;
	}
	
	public void run()
	{
		if ((activity.imageUrl == "") || (activity.imageUrl == null) || (activity.imageUrl.length() == 0))
		{
			// ActivityDetailHandler has no case for message 2, so this outcome changes nothing on
			// screen.
			activity.handler.sendEmptyMessage(2);
		}
		else
		{
			String imagePath = NetworkFileUtils.downloadFileToCache(activity.imageUrl);
			
			if (imagePath == null)
			{
				activity.handler.sendEmptyMessage(0);
			}
			else
			{
				Message message = activity.handler.obtainMessage();
				
				message.what = 1;
				message.obj = imagePath;
				activity.handler.sendMessage(message);
			}
		}
	}
}
