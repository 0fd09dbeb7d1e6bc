// Stand-in for com.haoqi.util.CryptoUtil: request data is encrypted with AES/CBC/PKCS5Padding and
// given as Base64 (no line breaks); the signature is the MD5 hex of the text (with the key appended
// when one is given). The vendor's default key and IV are not known: KEY and IV below are this
// stand-in's own, shared with ResponseCipher. null when the key or IV does not fit AES.
package com.haoqi.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

	static final String KEY = "SmartCityAESKey1";
	static final String IV = "SmartCityAES-IV1";

	public static String encrypt(byte[] data) {
		return encrypt(data, KEY, IV);
	}

	public static String encrypt(byte[] data, String aesKey, String aesIv) {
		try {
			return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, aesKey, aesIv).doFinal(data), Base64.NO_WRAP);
		} catch (Exception e) {
			return null;
		}
	}

	public static String sign(String text) {
		return HashUtil.hash(text);
	}

	public static String sign(String text, String key) {
		return HashUtil.hash(text + key);
	}

	static Cipher cipher(int mode, String aesKey, String aesIv) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(aesKey.getBytes("UTF-8"), "AES"), new IvParameterSpec(aesIv.getBytes("UTF-8")));
		return cipher;
	}
}
