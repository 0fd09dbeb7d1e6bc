package com.zalvafen.smartcity.activity.common.activity;

import android.os.Message;
import android.view.View;

import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * Gets a local image path. A cached copy is posted straight away as message 1. Otherwise
 * contentTask fetches it on a new thread. With no image URL, message 0 is posted.
 */
class ActivityDetailCacheClickListener extends StatusClickListener
{
	final ActivityURIDetailActivity activity;
	
	ActivityDetailCacheClickListener(final ActivityURIDetailActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View view)
	{
		if (!super.isRepeatedTap())
		{
			// Null is tested first so length() is never called on null.
			if ((activity.imageUrl == null) || (activity.imageUrl.length() == 0))
			{
				this.activity.handler.sendEmptyMessage(0);
			}
			else
			{
				String cachedPath = SmartCityApplication.imageLoader.getCachedPath(activity.imageUrl);
				
				if (cachedPath == null)
				{
					new Thread(activity.contentTask).start();
				}
				else
				{
					Message message = this.activity.handler.obtainMessage();
					
					message.what = 1;
					message.obj = cachedPath;
					this.activity.handler.sendMessage(message);
				}
			}
		}
	}
}
