/*
 * Applies phone-search results posted to this handler to the search activity: what 0 replaces the
 * list, 2 appends another page and then ends the list's loading state, and 1 shows a failure
 * toast.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.List;

/**
 * 
 * 电话搜索消息处理器
 *
 */
class LifeTelSearchHandler extends Handler {
	// 电话搜索Activity
	final LifeTelSearchActivity activity;
	
	LifeTelSearchHandler(LifeTelSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
	 
		switch (msg.what) {
		case 0: //搜索电话
			List pois = (List) msg.obj;
			activity.setTelList(pois);
			break;
		case 1: //获取电话列表失败
			Toast.makeText(activity.context, "获取电话列表失败！", 1000).show();
			break;
		case 2: //更多数据
			List poiss = (List) msg.obj;
			activity.addTelList(poiss, false);
			activity.stopLoading(activity.listView);
			break;
		}
		super.handleMessage(msg);
	}
}
