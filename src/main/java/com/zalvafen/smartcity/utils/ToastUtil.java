/*
 * Shows a Toast; the shorter overloads fill in a short duration and location -1. Any other
 * location is used as the Gravity, together with the given offsets, while -1 keeps the default
 * placement.
 */
package com.zalvafen.smartcity.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	/**
	 * 用于显示一个普通Toast
	 * 
	 * @param context
	 *            上下文对象
	 * @param text
	 *            要显示的文字
	 */

	public static void showToast(Context context, String text) {
		showToast(context, text, Toast.LENGTH_SHORT);
	}

	public static void showToast(Context context, String text,
			int duration) {
		showToast(context, text, -1, 0, 0, duration);
	}

	public static void showToast(Context context, String text,int location,
			int xoffset, int yoffset, int duration) {
		Toast toast = Toast.makeText(context, text, duration);

		if (location != -1) {//自定义toast位置
			toast.setGravity(location, xoffset, yoffset);
		}

		toast.show();
	}

}
