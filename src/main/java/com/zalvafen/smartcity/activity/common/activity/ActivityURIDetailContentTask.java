/*
 * Downloads imageUrl into the cache on the thread that runs it. It posts message 1 with the local
 * path, 0 when the download returns null, and 2 when imageUrl is empty, the same codes
 * ActivityDetailContentTask uses.
 */
package com.zalvafen.smartcity.activity.common.activity;

import android.os.Message;

import com.zalvafen.smartcity.utils.NetworkFileUtils;

class ActivityURIDetailContentTask implements Runnable
{
	final ActivityURIDetailActivity activity;
	
	ActivityURIDetailContentTask(final ActivityURIDetailActivity activity)
	{
		this.activity = activity;
	}
	
	public void run()
	{
		if ((this.activity.imageUrl == "") || (this.activity.imageUrl == null)
				|| (this.activity.imageUrl.length() == 0))
		{
			this.activity.handler.sendEmptyMessage(2);
		}
		else
		{
			String imagePath = NetworkFileUtils.downloadFileToCache(this.activity.imageUrl);
			
			if (imagePath == null)
			{
				this.activity.handler.sendEmptyMessage(0);
			}
			else
			{
				Message message = activity.handler.obtainMessage();
				
				message.what = 1;
				message.obj = imagePath;
				this.activity.handler.sendMessage(message);
			}
		}
	}
}
