// Stand-in for com.haoqi.util.SignUtil: the signature of the order fields, as HashUtil's MD5 hex
// (the vendor's algorithm is not known; this is the plainest).
package com.haoqi.util;

public class SignUtil {

	public static String sign(String text) {
		return HashUtil.hash(text);
	}
}
