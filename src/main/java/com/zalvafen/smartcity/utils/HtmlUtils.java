package com.zalvafen.smartcity.utils;

/**
 * HTML文本处理。
 */
public class HtmlUtils {

	/**
	 * 去掉HTML标签，只留文字（实体如&amp;nbsp;原样保留）；null得到空串。
	 */
	public static String stripHtml(String html) {
		if (html == null) {
			return "";
		}
		return html.replaceAll("<[^>]*>", "");
	}
}
