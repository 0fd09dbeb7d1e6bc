// Stand-in for com.haoqi.util.HashUtil: the hash the pay result is checked with, as MD5 of the UTF-8
// text in lower-case hex (the vendor's algorithm is not known; this is the plainest).
package com.haoqi.util;

import java.security.MessageDigest;

public class HashUtil {

	public static String hash(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			return null;
		}
	}
}
