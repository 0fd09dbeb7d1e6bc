/*
 * Runs on a worker thread to fetch the next ten items, passing loadMorePage as the fourth
 * argument. A non-null list is posted as message 4 for merging. A null result or a JSONException
 * posts 5, which only clears the loading state.
 */
package com.zalvafen.smartcity.activity.common.activity;

import android.os.Message;

import com.zalvafen.smartcity.api.ActivityApi;
import com.zalvafen.smartcity.bean.global.UserSession;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

class ActivityMainLoadMoreTask implements Runnable
{
	final ActivityMainActivity activity;
	
	ActivityMainLoadMoreTask(final ActivityMainActivity activity)
	{
		this.activity = activity;
	}
	
	public void run()
	{
		try
		{
			UserSession user = UserSession.getInstance();
			List<Map<String, Object>> loadmoreList = ActivityApi.getInstance().getActivityList(activity.cityCode,
					user.getUserId(), 0, activity.loadMorePage, 10);
			
			if (loadmoreList != null)
			{
				Message message = activity.handler.obtainMessage();
				
				message.what = 4;
				message.obj = loadmoreList;
				activity.handler.sendMessage(message);
			}
			else
			{
				activity.handler.sendEmptyMessage(5);
			}
			
		}
		catch (JSONException e)
		{
			activity.handler.sendEmptyMessage(5);
		}
	}
}
