package com.zalvafen.smartcity.utils;

import android.content.Context;
import android.os.Build;

/**
 * 不允许运行本应用的设备：按厂商、型号、品牌和ROM版本号过滤。
 * 代码中没有列出任何受限设备，列表为空时所有设备都可以运行。
 */
public class DeviceFilter {
	private static final String[] RESTRICTED_MANUFACTURERS = {};
	private static final String[] RESTRICTED_MODELS = {};
	private static final String[] RESTRICTED_BRANDS = {};
	private static final String[] RESTRICTED_ROMS = {};

	private static boolean matches(String value, String[] list) {
		if (value == null) {
			return false;
		}
		for (String item : list) {
			if (value.equalsIgnoreCase(item)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isRestrictedManufacturer(Context context) {
		return matches(Build.MANUFACTURER, RESTRICTED_MANUFACTURERS);
	}

	public static boolean isRestrictedModel(Context context) {
		return matches(Build.MODEL, RESTRICTED_MODELS);
	}

	public static boolean isRestrictedBrand(Context context) {
		return matches(Build.BRAND, RESTRICTED_BRANDS);
	}

	public static boolean isRestrictedRom(Context context) {
		return matches(Build.DISPLAY, RESTRICTED_ROMS);
	}
}
