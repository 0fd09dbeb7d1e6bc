/*
 * Runs one poll on a worker thread. It fetches messages newer than lastMessageId and hands a
 * non-empty batch to pollHandler as what 1. It then moves lastMessageId to the batch's last id and
 * posts a delayed what 0, so the cycle repeats.
 */
package com.zalvafen.smartcity.college.message.activitys;

import android.os.Message;

import com.zalvafen.smartcity.college.domain.ChatMessage;
import com.zalvafen.smartcity.college.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

class MessagePollTask implements Runnable {

	final MessageChatActivity activity;

	@Override
	public void run() {
		if (!activity.destroyed) {
			int sleepTime = MessageChatActivity.POLL_INTERVAL_SECONDS;
			try {
				List messages = new ArrayList();
				// "0" means no id is known yet, so the adapter's newest stored message seeds it
				// before the first request.
				if (activity.lastMessageId.equals("0")
						&& activity.messageAdapter != null)
					activity.lastMessageId = activity.messageAdapter.getLastMessageId();
				ChatMessage.loadNewMessages(activity.session.getUserId(), activity.receiver.id,
						messages, activity.lastMessageId);
				Message msg = new Message();

				if (!messages.isEmpty()) {
					msg.what = 1;
					msg.obj = messages;
					activity.pollHandler.sendMessage(msg);
					activity.lastMessageId = ((ChatMessage) messages
							.get(messages.size() - 1)).messageId;
				}
				activity.hasNewMessage = true;
			} catch (ApiException e) {
				e.printStackTrace();
			}
			// schedule the next poll
			activity.pollHandler.sendEmptyMessageDelayed(0,
					1000 * sleepTime);
		}
	}

	MessagePollTask(MessageChatActivity activity) {
		this.activity = activity;
	}
}
