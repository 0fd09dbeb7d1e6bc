/*
 * Hashes a String with MD5 and returns the digest as 32 lowercase hex characters.
 */
package com.zalvafen.smartcity.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
	public static String md5(String input) throws NoSuchAlgorithmException {
		MessageDigest md = MessageDigest.getInstance("MD5");
		// getBytes uses the platform default charset, so non-ASCII input hashes according to that
		// charset.
		md.update(input.getBytes());
		byte b[] = md.digest();

		int i;
		StringBuffer buf = new StringBuffer("");
		for (int offset = 0; offset < b.length; offset++) {
			// Maps the signed byte to 0..255 and pads it to two digits: byte -1 gives ff, byte 10
			// gives 0a.
			i = b[offset];
			if (i < 0)
				i += 256;
			if (i < 16)
				buf.append("0");
			buf.append(Integer.toHexString(i));
		}
		return buf.toString();

	}
}
