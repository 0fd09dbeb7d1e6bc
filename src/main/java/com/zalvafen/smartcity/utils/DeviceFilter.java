package com.zalvafen.smartcity.utils;

import android.content.Context;

/**
 * 不允许运行本应用的设备：按厂商、型号、品牌和ROM版本号过滤。
 * 代码中没有列出任何受限设备，所以所有设备都可以运行。
 */
public class DeviceFilter {

	public static boolean isRestrictedManufacturer(Context context) {
		return false;
	}

	public static boolean isRestrictedModel(Context context) {
		return false;
	}

	public static boolean isRestrictedBrand(Context context) {
		return false;
	}

	public static boolean isRestrictedRom(Context context) {
		return false;
	}
}
