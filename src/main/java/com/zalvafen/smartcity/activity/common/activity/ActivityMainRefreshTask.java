/*
 * Runs on a worker thread to fetch refreshed items, passing 1 and refreshPage where load-more
 * passes 0 and loadMorePage. The result is posted as message 2 without a null check. A
 * JSONException posts 3, which only clears loading.
 */
package com.zalvafen.smartcity.activity.common.activity;

import android.os.Message;

import com.zalvafen.smartcity.api.ActivityApi;
import com.zalvafen.smartcity.bean.global.UserSession;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

class ActivityMainRefreshTask implements Runnable
{
	final ActivityMainActivity activity;
	
	ActivityMainRefreshTask(final ActivityMainActivity activity)
	{
		this.activity = activity;
	}
	
	public void run()
	{
		try
		{
			UserSession user = UserSession.getInstance();
			List<Map<String, Object>> list = ActivityApi.getInstance().getActivityList(activity.cityCode, user.getUserId(),
					1, activity.refreshPage, 10);
			Message message = activity.handler.obtainMessage();
			message.what = 2;
			message.obj = list;
			activity.handler.sendMessage(message);
			return;
		}
		catch (JSONException e)
		{
			activity.handler.sendEmptyMessage(3);
		}
	}
}
