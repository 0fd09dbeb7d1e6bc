/*
 * Receives SendMessageTask results: code 1 sets the send state to 1 and gives the server id to the
 * pending message, and any other code sets -1.
 */
package com.zalvafen.smartcity.college.message.activitys;

import com.zalvafen.smartcity.college.callback.MessageSendCallback;

class MessageSendListener implements MessageSendCallback {

	final MessageChatActivity activity;

	@Override
	public void onSendResult(String messageId, int code) {
		switch (code) {
		case 1: // '\001'
			activity.messageAdapter.setSendState(1);
			activity.markSent(messageId);
			break;
		default:
			activity.messageAdapter.setSendState(-1);
			break;
		}
		// Cleared in both cases so the next text send is allowed, even after a failure.
		activity.sending = false;
	}

	MessageSendListener(MessageChatActivity activity) {
		this.activity = activity;
	}
}
