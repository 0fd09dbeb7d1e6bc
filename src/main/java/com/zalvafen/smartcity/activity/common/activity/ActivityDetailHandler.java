/*
 * Created in onCreate with the no-argument Handler constructor, so it runs on the main thread and
 * worker results can touch views there. Message 3 fills the screen, message 1 shares with a cached
 * image path, and message 0 shares without an image. Any other code is ignored.
 */
package com.zalvafen.smartcity.activity.common.activity;

import android.os.Handler;
import android.os.Message;

import com.zalvafen.smartcity.bean.activity.ActivityListDataStruct;

class ActivityDetailHandler extends Handler
{
	final ActivityURIDetailActivity activity;
	
	ActivityDetailHandler(final ActivityURIDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 3:
			
			ActivityListDataStruct data = (ActivityListDataStruct) msg.obj;
			activity.showDetail(data);
			break;
		case 1:
			
			String path = msg.obj.toString();
			activity.shareActivity(path);
			break;
		case 0:
			
			activity.shareActivity(null);
			break;
		default:
		}
	}
}
