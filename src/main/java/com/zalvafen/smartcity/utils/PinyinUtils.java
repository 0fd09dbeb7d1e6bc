/*
 * Converts Chinese text to lowercase, toneless pinyin with pinyin4j, either as one initial letter
 * per character or as full syllables. Both methods walk the text one char at a time. A char above
 * 128 that is a letter is looked up and the first of its readings is used; other chars are copied
 * unchanged. A looked-up char with no reading is kept as it is.
 */
package com.zalvafen.smartcity.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音
 * 
 */
public class PinyinUtils {

	private static PinyinUtils instance=null;
	/**
	 * 转拼音的首字母形式
	 */
	public static String toPinyinInitials(String text) {
		// text must not be null.
		char[] charArray = text.toCharArray();
		// For example, "A中1" gives "Az1": 'A' and '1' are copied, and 中 maps to zhong, whose first
		// letter is z.
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		// 指定大小写
		defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		// 指定拼音形式
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// 定义接收结果的变量
		String result = "";
		// 逐个字遍历
		for (int i = 0; i < charArray.length; i++) {
			// Chars at or below 128, and non-letters such as CJK punctuation, skip the lookup.
			if (charArray[i] > 128 && Character.isLetter(charArray[i])) {// 非ASCII区域,表示此字符为汉字,使用汉字的拼音
				try {
					// 将汉字转为拼音
					String[] toHanyuPinyinStringArray = PinyinHelper
							.toHanyuPinyinStringArray(charArray[i], defaultFormat);
					/*
					 * 提取第一个字母
					 */
					if (toHanyuPinyinStringArray != null && toHanyuPinyinStringArray.length > 0) {
						// For characters with several readings, only the first entry in pinyin4j's
						// array is used, whatever the context.
						result += toHanyuPinyinStringArray[0].charAt(0);
					} else {
						result += charArray[i];
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
				}
			} else {
				result += charArray[i];
			}
		}
		return result;
	}

	/**
	 * 转换成全拼
	 */
	public static String toPinyin(String text) {
		// Uses the same walk as toPinyinInitials but appends whole syllables with no separator, so
		// "A中1" gives "Azhong1". A null text throws NullPointerException here.
		char[] charArray = text.toCharArray();
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		// 指定大小写
		defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		// 指定拼音形式
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// 定义接收结果的变量
		String result = "";
		// 逐个字遍历
		for (int i = 0; i < charArray.length; i++) {
			if (charArray[i] > 128 && Character.isLetter(charArray[i])) {// 非ASCII区域,表示此字符为汉字,使用汉字的拼音
				try {
					// 将汉字转为拼音
					String[] toHanyuPinyinStringArray = PinyinHelper
							.toHanyuPinyinStringArray(charArray[i], defaultFormat);
					/*
					 * 取完整拼音
					 */
					if (toHanyuPinyinStringArray != null && toHanyuPinyinStringArray.length > 0) {
						// For characters with several readings, the first reading in the array is
						// taken.
						result += toHanyuPinyinStringArray[0];
					} else {
						result += charArray[i];
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
				}
			} else {
				// ASCII characters and non-letters are appended unchanged, so spaces and digits
				// keep their positions between syllables.
				result += charArray[i];
			}
		}
		return result;
	}
}
