/*
 * Bridge object that the weather page's JavaScript calls under the name SmartCity. Each callable
 * method turns the call into a Message with a fixed what code, sometimes with the string or number
 * as obj, and posts it to the activity's handler. Because these methods run on a WebView
 * background thread, the real work happens wherever that handler is processed. showWeatherData
 * accepts calls but does nothing.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.os.Message;
import android.webkit.JavascriptInterface;

import org.apache.cordova.DroidGap;

/**
 * 
 * JS接口
 * 
 */
class WebAppInterface {
	final LifeWeatherActivity activity;
	DroidGap dGap;

	public WebAppInterface(LifeWeatherActivity activity, DroidGap dGap) {
		this.activity = activity;
		this.dGap = dGap;
	}

	@JavascriptInterface
	public void goToBack() {
		activity.handler.sendEmptyMessage(3);
	}
	
	@JavascriptInterface
	public void exit() {
		activity.handler.sendEmptyMessage(1);
	}


	/**
	 * 接收PM2.5的JS消息
	 * 
	 * @param content
	 */
	@JavascriptInterface
	public void loadPM25Detail(String content) {
		Message msg = activity.handler.obtainMessage();
		msg.what = 2;
		msg.obj = content;
		activity.handler.sendMessage(msg);
	}
	
	@JavascriptInterface
	public void showWeatherData(String str){}

	@JavascriptInterface
	public void shareWeather(String shareText) {
		Message msg = activity.handler.obtainMessage();
		msg.what = 4;
		msg.obj = shareText;
		activity.handler.sendMessage(msg);
	}

	@JavascriptInterface
	public void commentWeather(int seq) {
		Message msg = activity.handler.obtainMessage();
		msg.what = 5;
		// The int is boxed as an Integer in obj.
		msg.obj = seq;
		activity.handler.sendMessage(msg);
	}

	@JavascriptInterface
	public void onDeviceReady() {
		// The flag is set before message 6 is sent, so the handler sees it already true.
		activity.deviceReady = true;
		activity.handler.sendEmptyMessage(6);
	}

	@JavascriptInterface
	public void share(String text) {
		Message msg = activity.handler.obtainMessage();
		msg.what = 0;
		msg.obj = text;
		activity.handler.sendMessage(msg);
	}
}
