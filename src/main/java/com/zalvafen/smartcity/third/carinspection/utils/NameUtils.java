package com.zalvafen.smartcity.third.carinspection.utils;

/**
 * 车主姓名检查
 */
public class NameUtils {

	/**
	 * 两个及以上的汉字（可含少数民族姓名的间隔号·）
	 */
	public static boolean isChineseName(String name) {
		return name != null && name.trim().matches("[\\u4e00-\\u9fa5][\\u4e00-\\u9fa5·]*[\\u4e00-\\u9fa5]");
	}
}
