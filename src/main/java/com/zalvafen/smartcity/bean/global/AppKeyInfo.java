package com.zalvafen.smartcity.bean.global;

/**
 * An open-platform app's encryption key as encrypt_auth/getUserKey returns it (AES key, CBC iv and
 * the suffix), cached in SmartCityApplication.cacheMap under the app key.
 */
public class AppKeyInfo {
	public String appKey;
	public String key;
	public String iv;
	public String suffix;

	public AppKeyInfo(String appKey, String key, String iv, String suffix) {
		this.appKey = appKey;
		this.key = key;
		this.iv = iv;
		this.suffix = suffix;
	}
}
