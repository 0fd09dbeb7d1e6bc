package com.zalvafen.smartcity.third.carinspection.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 年审预约用的日期工具，日期文本都是yyyy-MM-dd
 */
public class DateUtils {

	/**
	 * 今天加上dayOffset天的日期，按pattern格式化：formatDate(0, "yyyy-MM-dd")是今天
	 */
	public static String formatDate(int dayOffset, String pattern) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, dayOffset);
		return new SimpleDateFormat(pattern).format(calendar.getTime());
	}

	/**
	 * first比second晚为正，相同为0，早为负
	 */
	public static int compareDate(String first, String second) {
		return daysBetween(first, second);
	}

	/**
	 * first减second的天数："2014-08-03"与"2014-08-01"相差2；日期无法解析时为0
	 */
	public static int daysBetween(String first, String second) {
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			// 四舍五入：夏令时切换的日子不足或多于24小时
			return (int) Math.round((format.parse(first).getTime() - format.parse(second).getTime()) / (24.0 * 60 * 60 * 1000));
		} catch (ParseException e) {
			return 0;
		}
	}
}
