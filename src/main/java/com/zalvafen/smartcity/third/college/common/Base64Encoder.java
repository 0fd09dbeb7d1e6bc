/*
 * Encodes bytes as standard Base64 text with "=" padding, reading three bytes at a time into a
 * 24-bit value and emitting four 6-bit alphabet indices.
 */
package com.zalvafen.smartcity.third.college.common;

public class Base64Encoder {
    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    public static String encode(byte[] data) {
        int iCount = 0;
        int length = data.length;
        // This is only the initial capacity, and the buffer grows as needed; empty input skips
        // every branch and returns "".
        StringBuffer buffer = new StringBuffer((data.length * 3) / 2);
        int pos = 0;
        for (; pos <= length - 3; pos += 3) {
            // Masking with 255 keeps negative bytes from sign-extending into the higher bits; for
            // example, "Man" packs to 0x4D616E and yields TWFu.
            int bits = ((data[pos] & 255) << 16) | ((data[pos + 1] & 255) << 8) | (data[pos + 2] & 255);
            buffer.append(ALPHABET[(bits >> 18) & 63]);
            buffer.append(ALPHABET[(bits >> 12) & 63]);
            buffer.append(ALPHABET[(bits >> 6) & 63]);
            buffer.append(ALPHABET[bits & 63]);
            // a space follows every 15 groups of four characters
            if (iCount >= 14) {
                iCount = 0;
                buffer.append(" ");
            } else {
                iCount++;
            }
        }
        // Two leftover bytes give three characters plus "=", and one gives two characters plus
        // "=="; a 4-byte input ends after one full group with two characters and "==".
        if (pos == length - 2) {
            int bits = ((data[pos] & 255) << 16) | ((data[pos + 1] & 255) << 8);
            buffer.append(ALPHABET[(bits >> 18) & 63]);
            buffer.append(ALPHABET[(bits >> 12) & 63]);
            buffer.append(ALPHABET[(bits >> 6) & 63]);
            buffer.append("=");
        } else if (pos == length - 1) {
            int bits = (data[pos] & 255) << 16;
            buffer.append(ALPHABET[(bits >> 18) & 63]);
            buffer.append(ALPHABET[(bits >> 12) & 63]);
            buffer.append("==");
        }
        return buffer.toString();
    }
}
