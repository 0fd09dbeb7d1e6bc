/*
 * Background job that posts params to url, either signed through postMapSigned or plain through
 * postMap depending on isSign. It logs the reply and sends it as a Message to the callback's
 * handler, so onResult runs on the handler's thread.
 */
package com.zalvafen.smartcity.api;

import android.os.Message;

import com.zalvafen.smartcity.utils.LogUtil;

import java.util.Map;

class RequestTask implements Runnable {
	final RequestCallback callback;
	private String url;
	private Map params;
	private boolean isSign;

	public RequestTask(RequestCallback callback, String url, Map params, boolean isSign) {
		this.callback = callback;
		this.params = params;
		this.url = url;
		this.isSign = isSign;
	}

	@Override
	public void run() {
		String result = null;
		if (isSign) {
			result = NetUtils.postMapSigned(url, params);
		} else {
			result = NetUtils.postMap(url, params);
		}
		LogUtil.log("RequestCallBack", "安全接口第11个接口：" + result);
		// hand the response back to the handler's thread
		Message msg = new Message();
		msg.obj = result;
		callback.handler.sendMessage(msg);
	}

}
