/*
 * Loads the detail for activityId on the thread that runs it. Message 2 carries the
 * ActivityListDataStruct, and a null result posts message 3.
 */
package com.zalvafen.smartcity.activity.common.activity;

import android.os.Message;

import com.zalvafen.smartcity.api.ActivityApi;
import com.zalvafen.smartcity.bean.activity.ActivityListDataStruct;

class ActivityURIDetailFetchTask implements Runnable
{
	final ActivityURIDetailActivity activity;
	
	ActivityURIDetailFetchTask(final ActivityURIDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		try
		{
			// Any exception from the API call, checked or unchecked, is caught below and turned
			// into message 3.
			ActivityListDataStruct data = ActivityApi.getInstance().getActivityDetail(this.activity.activityId);
			
			if (data == null)
			{
				this.activity.handler.sendEmptyMessage(3);
			}
			else
			{
				Message message = this.activity.handler.obtainMessage();
				
				message.what = 2;
				message.obj = data;
				this.activity.handler.sendMessage(message);
			}
			
		}
		catch (Exception e)
		{
			this.activity.handler.sendEmptyMessage(3);
		}
	}
}
