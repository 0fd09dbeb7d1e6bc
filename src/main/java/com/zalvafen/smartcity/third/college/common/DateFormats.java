/*
 * Pattern strings for date and time text, from a bare year to milliseconds, in numeric and
 * Chinese-labelled forms, plus a shared Calendar slot that starts null. Every field is public,
 * static and not final, so any caller can replace a pattern for the whole app.
 */
package com.zalvafen.smartcity.third.college.common;

import java.util.Calendar;

/**
 * 字段时间格式
 */
public class DateFormats {
    public static Calendar calendar = null;
    public static String yearFormat = "yyyy";
    public static String timeFormat = "HH:mm";
    public static String monthDayTimeFormat = "MM-dd HH:mm";
    public static String dateFormat = "yyyy-MM-dd";
    public static String dateTimeFormat = "yyyy-MM-dd HH:mm";
    public static String dateTimeSecondFormat = "yyyy-MM-dd HH:mm:ss";
    public static String dateTimeMillisFormat = "yyyy-MM-dd HH:mm:ss.S";
    public static String compactTimestampFormat = "yyyyMMddHHmmssS";
    public static String chineseDateFormat = "yyyy年MM月dd日";
    public static String chineseDateHourFormat = "yyyy年MM月dd日 HH时";
    public static String chineseDateMinuteFormat = "yyyy年MM月dd日 HH时mm分";
    public static String chineseDateSecondFormat = "yyyy年MM月dd日  HH时mm分ss秒";
    public static String chineseDateMillisFormat = "yyyy年MM月dd日  HH时mm分ss秒SSS毫秒";
}
