// Stand-in for com.haoqi.util.ResponseCipher: decrypts an encrypted server reply (already Base64
// decoded) with CryptoUtil's AES/CBC/PKCS5Padding and its default key and IV.
package com.haoqi.util;

import javax.crypto.Cipher;

public class ResponseCipher {

	public static byte[] decrypt(byte[] data) {
		try {
			return CryptoUtil.cipher(Cipher.DECRYPT_MODE, CryptoUtil.KEY, CryptoUtil.IV).doFinal(data);
		} catch (Exception e) {
			throw new IllegalArgumentException("reply cannot be decrypted", e);
		}
	}
}
