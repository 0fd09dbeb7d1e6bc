/*
 * Drives polling on the thread that created it. what 0 starts MessagePollTask on a new thread, and
 * what 1 appends the polled list to the adapter and scrolls to the bottom.
 */
package com.zalvafen.smartcity.college.message.activitys;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import java.util.List;

class MessageChatHandler extends Handler {

	final MessageChatActivity activity;

	@Override
	public void handleMessage(Message msg) {
		if (!Thread.currentThread().isInterrupted())
			switch (msg.what) {
			case 0:
				// start a poll on a background thread
				Thread t = new Thread(activity.pollTask);
				// Priority 4 is one below Thread.NORM_PRIORITY (5), so polling yields to
				// normal-priority threads.
				t.setPriority(4);
				t.start();
				break;

			case 1:
				// show the newly received messages
				activity.messageAdapter.addMessages((List) msg.obj);
				activity.listView.getRefreshableView()
						.setSelection(
								activity.messageAdapter.getCount() - 1);
				break;
			default:
				break;
			}
	}

	MessageChatHandler(MessageChatActivity activity) {
		super();
		this.activity = activity;
	}
}
