/*
 * Started on a worker thread from onCreate, it loads the detail for activityId. The data goes to
 * the handler as message 3, and showDetail then fills the screen on the main thread. A null result
 * or any exception posts message 2 instead, which ActivityDetailHandler ignores.
 */
package com.zalvafen.smartcity.activity.common.activity;

import android.os.Message;

import com.zalvafen.smartcity.api.ActivityApi;
import com.zalvafen.smartcity.bean.activity.ActivityListDataStruct;
import com.zalvafen.smartcity.bean.global.UserSession;

class ActivityDetailFetchTask implements Runnable
{
	final ActivityURIDetailActivity activity;
	
	ActivityDetailFetchTask(final ActivityURIDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		try
		{
			UserSession.getInstance();
			
			ActivityListDataStruct data = ActivityApi.getInstance().getActivityDetail(activity.activityId);
			
			if(data == null)
			{
				activity.handler.sendEmptyMessage(2);
			}
			else
			{
				Message message = activity.handler.obtainMessage();
				
				message.what = 3;
				message.obj = data;
				activity.handler.sendMessage(message);
			}
			
			
		}
		catch (Exception e)
		{
			activity.handler.sendEmptyMessage(2);
		}
	}
}
