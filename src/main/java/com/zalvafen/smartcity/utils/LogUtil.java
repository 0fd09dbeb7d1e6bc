package com.zalvafen.smartcity.utils;

import android.content.Context;
import android.util.Log;

/**
 * 日志。
 */
public class LogUtil {
	private static final String TAG = "SmartCity";

	public static void log(String tag, String message) {
		Log.d(tag, message);
	}

	public static void log(String message) {
		Log.d(TAG, message);
	}

	/**
	 * 以界面的类名作标签。
	 */
	public static void log(Context context, String message) {
		Log.d(context.getClass().getSimpleName(), message);
	}

	/**
	 * 记录一条事件，格式为"事件编号;数据"。
	 */
	public static void logEvent(Context context, String event) {
		Log.i(TAG, context.getClass().getSimpleName() + " event " + event);
	}
}
