/*
 * Fetches the traffic notice text on a worker thread and hands it to the fragment's dataHandler as
 * a what 0 message. NewsMessageHandler puts that text into the header only when it is non-empty.
 */
package com.zalvafen.smartcity.fragment.news;

import android.os.Message;

import com.zalvafen.smartcity.api.TrafficApi;

class CityNameLoadRunnable
	implements Runnable
{

	CityNameLoadRunnable(NewsFragment fragment)
	{
		this.fragment = fragment;
	}

	public void run()
	{
		TrafficApi api = TrafficApi.getInstance();
		String answer = api.getTrafficNotice();
		Message message = fragment.dataHandler.obtainMessage();
		message.what = 0;
		message.obj = answer;
		fragment.dataHandler.sendMessage(message);
	}

	final NewsFragment fragment;
}
