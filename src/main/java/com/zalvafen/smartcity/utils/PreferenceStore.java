package com.zalvafen.smartcity.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的本地配置存储，所有键值都以字符串保存在同一个SharedPreferences文件中。
 * getInstance(Context)绑定应用的Context，同一应用共用一个实例。
 */
public class PreferenceStore {
	private static final String PREFS_NAME = "SmartCity";
	private static PreferenceStore instance;
	private final Context appContext;
	private final SharedPreferences prefs;

	private PreferenceStore(Context appContext) {
		this.appContext = appContext;
		this.prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static synchronized PreferenceStore getInstance(Context context) {
		Context appContext = context.getApplicationContext();
		if (instance == null || instance.appContext != appContext) {
			instance = new PreferenceStore(appContext);
		}
		return instance;
	}

	/**
	 * 已绑定的实例；进程内还没有人以Context取过时为null。
	 */
	public static synchronized PreferenceStore getInstance() {
		return instance;
	}

	/**
	 * 没有保存过的键返回""。
	 */
	public String getString(String key) {
		return prefs.getString(key, "");
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}
}
