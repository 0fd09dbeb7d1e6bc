package com.zalvafen.smartcity.utils;

/**
 * 字符串工具。
 */
public class StringUtils {
	private static long lastId = 0;

	/**
	 * 以当前毫秒时间生成的唯一编号，同一毫秒内多次调用时依次加一。
	 */
	public static synchronized String generateUniqueId() {
		long id = System.currentTimeMillis();
		if (id <= lastId) {
			id = lastId + 1;
		}
		lastId = id;
		return String.valueOf(id);
	}

	/**
	 * 去掉所有空白字符（空格、制表符、换行）。
	 */
	public static String removeWhitespace(String text) {
		return text.replaceAll("\\s", "");
	}
}
