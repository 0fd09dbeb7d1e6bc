/*
 * Stores a per-model update flag in PreferenceStore under the key model + "_update", as the text
 * "true" or "false".
 */
package com.zalvafen.smartcity.utils;

import android.content.Context;

/**
 * 本地保存每个model更新的flag，标志该model有没有更新数据
 */
public class UpdateFlagStore {

	private PreferenceStore prefs;
	private String[] buffer;

	public UpdateFlagStore(Context context) {
		this.prefs = PreferenceStore.getInstance(context);
		this.buffer = new String[3];
	}

	public void setUpdateFlag(String model, boolean flag) {
		prefs.putString(model+"_update", flag+"");
	}
	
	public boolean getUpdateFlag(String model) {
		String value = prefs.getString(model+"_update");
		// A null value, or any text other than "true" (ignoring case), reads as false.
		return Boolean.parseBoolean(value);
	}
}
