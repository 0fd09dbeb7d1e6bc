/*
 * Static date helpers: formatting and parsing in the default locale, plus a relative-time label
 * for dates under a day old.
 */
package com.zalvafen.smartcity.third.hbl.d;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 按默认日期格式格式化
     *
     * @param date
     * @return
     */
    public static String formatDate(Date date) {
        return SimpleDateFormat.getDateInstance().format(date);
    }

    /**
     * 一天以内显示相对时间，否则按给定格式显示
     *
     * @param date
     * @param format
     * @return
     */
    public static String formatTimeAgo(Date date, String format) {

        // Milliseconds elapsed since the date; a future date gives a negative value, which falls
        // through to the '1分钟前' branch.
        long elapsed = System.currentTimeMillis() - date.getTime();

        StringBuilder sb = new StringBuilder();

        // Integer division in whole units: 12,300,000 ms is 3 hours and prints 3小时前; 45,000 ms is
        // under a minute and prints 1分钟前; 1,800,000 ms prints 30分钟前; 86,400,000 ms or more uses
        // the given pattern.
        if (elapsed < 1000 * 60 * 60 * 24) {
            if (elapsed / (1000 * 60 * 60) >= 1) {
                sb.append(elapsed / (1000 * 60 * 60)).append("小时前");
            } else if (elapsed / (1000 * 60) < 1) {
                sb.append("1分钟前");
            } else {
                sb.append(elapsed / (1000 * 60)).append("分钟前");
            }
            return sb.toString();
        } else {
            return new SimpleDateFormat(format, Locale.SIMPLIFIED_CHINESE).format(date);

        }
    }

    /**
     * 按默认日期时间格式解析，失败时返回 null
     *
     * @param date
     * @return
     */
    public static Date parseDateTime(String date) {
        Date dateTime = null;
        try {
            // Uses the default locale's date-time pattern; on ParseException the empty catch
            // leaves dateTime null.
            dateTime = SimpleDateFormat.getDateTimeInstance().parse(date);
        } catch (ParseException e) {

        }
        return dateTime;
    }

}
