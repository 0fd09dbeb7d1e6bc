/*
 * Runs the open-authorization check for the fragment's appKey and accountId on a worker thread and
 * reports the outcome to the fragment's mainHandler. A completed check posts what 14 with the
 * boolean in obj. Any exception posts what 15 instead. Both messages carry requestId in arg1 so
 * the handler can match the reply to its request.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

import android.os.Message;

import com.zalvafen.smartcity.api.UserApi;

class CheckStatusThread extends Thread {

	private int requestId;

	final TemplateWebViewFragment fragment;
	
	public CheckStatusThread(final TemplateWebViewFragment fragment, int requestId) {
		this.fragment = fragment;
		this.requestId = requestId;
	}

	public void run() {
		try {
			boolean bcheck = UserApi.getInstance().checkOpenAuthorization(
					fragment.appKey, fragment.accountId);
			final Message msgMapLong = fragment.mainHandler.obtainMessage();
			msgMapLong.what = 14;
			msgMapLong.arg1 = requestId;
			msgMapLong.obj = bcheck;
			fragment.mainHandler.sendMessage(msgMapLong);
		} catch (Exception e) {
			final Message msgErrorYun = fragment.mainHandler.obtainMessage();
			msgErrorYun.what = 15;
			msgErrorYun.arg1 = requestId;
			fragment.mainHandler.sendMessage(msgErrorYun);
		}
	}
}
