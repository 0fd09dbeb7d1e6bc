/*
 * Formats millisecond timestamps for display. formatRelative shows times from the past week as
 * whole days, hours or minutes ago, and older ones with the caller's SimpleDateFormat pattern; the
 * other two methods format the current time or a given timestamp.
 */
package com.zalvafen.smartcity.college.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	/**
	 * 格式化日期
	 * @param time	时间,单位毫秒
	 * @param toFormat	目标格式
	 * @return
	 */
	public static String formatRelative(long time, String toFormat) {
		//计算time和当前时间的时间差
		long sub = System.currentTimeMillis() - time;
		String ret = null;
		StringBuilder sb = new StringBuilder();
		//转化成天,小时,分钟
		if (sub < 7 * 24 * 60 * 60 * 1000) {
			// The largest unit wins, truncated: 90,000,000 ms (25 hours) gives one day and
			// 5,400,000 ms gives one hour. Under a minute, and any future time where sub is
			// negative, shows the one-minute text.
			if (sub / (24 * 60 * 60 * 1000) >= 1) {
				sb.append(sub / (24 * 60 * 60 * 1000)).append("天前");
			} else if (sub / (60 * 60 * 1000) >= 1) {
				sb.append(sub / (60 * 60 * 1000)).append("小时前");
			} else if (sub / (60 * 1000) >= 1) {
				sb.append(sub / (60 * 1000)).append("分钟前");
			} else {
				sb.append("1分钟前");
			}
			ret = sb.toString();
		} else {
			ret = new SimpleDateFormat(toFormat).format(new Date(time));
		}
		return ret;
	}

	/**
	 * 获取当前时间的的格式化时间
	 */
	public static String formatNow(String toFormat){
		return new SimpleDateFormat(toFormat).format(new Date());
	}

	/**
	 * 将timestamp转化为需要格式化的date格式
	 */
	public static String formatTime(String toFormat,long timestamp){
		return new SimpleDateFormat(toFormat).format(new Date(timestamp));
	}
}
