package com.zalvafen.smartcity.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 读取设备标识：IMEI、IMSI、SIM卡号、ANDROID_ID、MAC地址、应用签名，以及由它们算出的设备编号。
 * 读不到（没有权限或没有该硬件）的项返回""。
 */
public class DeviceInfo {
	private final Context context;

	public DeviceInfo(Context context) {
		this.context = context;
	}

	private TelephonyManager telephony() {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private static String orEmpty(String value) {
		return value == null ? "" : value;
	}

	public String getImei() {
		try {
			return orEmpty(telephony().getDeviceId());
		} catch (SecurityException e) {
			return "";
		}
	}

	public String getImsi() {
		try {
			return orEmpty(telephony().getSubscriberId());
		} catch (SecurityException e) {
			return "";
		}
	}

	public String getSim() {
		try {
			return orEmpty(telephony().getSimSerialNumber());
		} catch (SecurityException e) {
			return "";
		}
	}

	public String getAndroidId() {
		return orEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
	}

	public String getMac() {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		return info == null ? "" : orEmpty(info.getMacAddress());
	}

	/**
	 * 应用签名的MD5。
	 */
	public String getSignatures() {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (info.signatures == null || info.signatures.length == 0) {
				return "";
			}
			return Md5Utils.md5(info.signatures[0].toCharsString());
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 由ANDROID_ID、IMEI和MAC算出的设备编号（32位十六进制）。
	 */
	public String getDeviceHash() {
		try {
			return Md5Utils.md5(getAndroidId() + getImei() + getMac());
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 设备编号的前16位。
	 */
	public String getShortDeviceId() {
		String hash = getDeviceHash();
		return hash.length() > 16 ? hash.substring(0, 16) : hash;
	}
}
