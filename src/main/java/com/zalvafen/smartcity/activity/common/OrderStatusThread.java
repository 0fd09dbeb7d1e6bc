/*
 * Saves custom menu content for one id off the UI thread, then posts what=2 to the activity's
 * handler.
 */
package com.zalvafen.smartcity.activity.common;

import com.zalvafen.smartcity.api.SmartCityApi;

public class OrderStatusThread extends Thread {
	final OrderLeftMenuActivity activity;
	int id;
	String content;
	public OrderStatusThread(OrderLeftMenuActivity activity, int id, String content){
		super();
		this.activity = activity;
		this.id = id;
		this.content = content;
	}
	
	@Override
	public void run(){
		SmartCityApi.getInstance().updateCustomMenus(this.id, this.content);
		// Sent after the call returns whatever its outcome, so the menu screen always closes.
		this.activity.handler.sendEmptyMessage(2);
	}
}
