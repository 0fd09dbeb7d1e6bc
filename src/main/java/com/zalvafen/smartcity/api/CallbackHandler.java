/*
 * Hands a finished request's response to its RequestCallback on the thread that owns this handler,
 * turning the message object into text with String.valueOf.
 */
package com.zalvafen.smartcity.api;

import android.os.Handler;
import android.os.Message;

class CallbackHandler extends Handler {
	final RequestCallback callback;

	CallbackHandler(RequestCallback callback) {
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message msg) {
		// A null response arrives at onResult as the text "null", because String.valueOf is
		// applied to the message object.
		callback.onResult(String.valueOf(msg.obj));
	}
}
