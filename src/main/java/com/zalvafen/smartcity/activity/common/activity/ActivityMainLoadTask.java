/*
 * Runs on a worker thread to fetch the first ten items, with 0 in the fourth argument where
 * load-more passes loadMorePage. The list is posted as message 1. A null result or any exception
 * posts 0, which shows the retry view.
 */
package com.zalvafen.smartcity.activity.common.activity;

import android.os.Message;

import com.zalvafen.smartcity.api.ActivityApi;
import com.zalvafen.smartcity.bean.global.UserSession;

import java.util.List;
import java.util.Map;

class ActivityMainLoadTask implements Runnable
{
	final ActivityMainActivity activity;
	
	ActivityMainLoadTask(final ActivityMainActivity activity)
	{
		this.activity = activity;
	}
	
	public void run()
	{
		try
		{
			UserSession user = UserSession.getInstance();
			List<Map<String, Object>> result = ActivityApi.getInstance().getActivityList(activity.cityCode,
					user.getUserId(), 0, 0, 10);
			
			if (result == null)
			{
				activity.handler.sendEmptyMessage(0);
			}
			else
			{
				Message message = activity.handler.obtainMessage();
				
				message.what = 1;
				message.obj = result;
				activity.handler.sendMessage(message);
			}
			
			// This is reached whenever the call returns without throwing, so loaded becomes true
			// even when the result was null.
			activity.loaded = true;
		}
		catch (Exception e)
		{
			activity.handler.sendEmptyMessage(0);
		}
	}
}
