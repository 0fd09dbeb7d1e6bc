/*
 * Fetches the category 2 list with flag 0 and key "0" on its own thread and stores it in
 * secondWeiboList. It then posts the list to weiboHandler as what 3 with arg1 1, reaching the
 * fragment through the listener that started it.
 */
package com.zalvafen.smartcity.fragment.news;

import android.os.Message;

class TabTwoLoadThread extends Thread
{

	TabTwoLoadThread(TabOneClickListener listener)
	{
		this.listener = listener;
	}

	public void run()
	{
		listener.fragment.secondWeiboList = NewsWeiboFragment.fetchWeiboList(listener.fragment, 2, 0, "0");
		Message message = listener.fragment.weiboHandler.obtainMessage();
		message.what = 3;
		message.arg1 = 1;
		message.obj = listener.fragment.secondWeiboList;
		listener.fragment.weiboHandler.sendMessage(message);
	}

	final TabOneClickListener listener;
}
