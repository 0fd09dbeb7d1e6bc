/*
 * Base class for asynchronous POST requests. request calls onStart on the caller's thread and
 * queues a RequestTask. onResult later runs on the thread that constructed the callback, because
 * handler is created with the object and binds to that thread's Looper.
 */
package com.zalvafen.smartcity.api;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.zalvafen.smartcity.utils.ThreadPoolManager;

import java.util.Map;

public abstract class RequestCallback {
	@SuppressLint("HandlerLeak")
	Handler handler = new CallbackHandler(this);

	public abstract void onStart();

	public abstract void onResult(String result);

	public void request(String url, Map params, boolean sign) {
		this.onStart();
		ThreadPoolManager.getInstance().execute(new RequestTask(this, url, params, sign));
	}

}
