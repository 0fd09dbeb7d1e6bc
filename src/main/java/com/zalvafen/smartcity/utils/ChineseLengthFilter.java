package com.zalvafen.smartcity.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制输入长度，中文（非ASCII）字符按2个长度计算。
 */
public class ChineseLengthFilter implements InputFilter {
	private final int maxLength;

	public ChineseLengthFilter(int maxLength) {
		this.maxLength = maxLength;
	}

	private static int lengthOf(CharSequence text) {
		int length = 0;
		for (int i = 0; i < text.length(); i++) {
			length += text.charAt(i) < 128 ? 1 : 2;
		}
		return length;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		int kept = lengthOf(dest.subSequence(0, dstart)) + lengthOf(dest.subSequence(dend, dest.length()));
		int i = start;
		while (i < end && kept + lengthOf(source.subSequence(i, i + 1)) <= maxLength) {
			kept += lengthOf(source.subSequence(i, i + 1));
			i++;
		}
		return i == end ? null : source.subSequence(start, i);
	}
}
