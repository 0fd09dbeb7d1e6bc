/*
 * Fetches a token map for the fragment's appKey on a worker thread and posts it to mainHandler as
 * what 13 with the map in obj. Any exception posts what 15, the same failure code
 * CheckStatusThread uses. requestId rides in arg1 on both paths, so the handler can tell which
 * request answered.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

import android.os.Message;

import com.zalvafen.smartcity.api.UserApi;

import java.util.HashMap;

class LoadMapThread extends Thread {

	private int requestId;

	final TemplateWebViewFragment fragment;
	
	public LoadMapThread(final TemplateWebViewFragment fragment, int requestId) {
		this.fragment = fragment;
		this.requestId = requestId;
	}

	public void run() {
		try {
			final HashMap result = UserApi.getInstance().getToken(
					fragment.appKey);
			final Message msgMapLong = fragment.mainHandler.obtainMessage();
			msgMapLong.what = 13;
			msgMapLong.arg1 = requestId;
			msgMapLong.obj = result;
			fragment.mainHandler.sendMessage(msgMapLong);
		} catch (Exception e) {
			final Message msgErrorYun = fragment.mainHandler.obtainMessage();
			msgErrorYun.what = 15;
			msgErrorYun.arg1 = requestId;
			fragment.mainHandler.sendMessage(msgErrorYun);
		}
	}
}
