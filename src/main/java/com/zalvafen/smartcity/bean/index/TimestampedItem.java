/*
 * Holds a list item whose time arrives as epoch seconds and is stored as "MM-dd HH:mm" text.
 */
package com.zalvafen.smartcity.bean.index;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimestampedItem {
	public int code;
	public String title;
	public String subtitle;
	public String timeText;
	public String author;

	public TimestampedItem(int code, String title, String subtitle,
			String author, String timeText) {
		this.code = code;
		this.title = title;
		this.subtitle = subtitle;
		this.author = author;
		this.timeText = formatTimestamp(timeText, "MM-dd HH:mm");
	}

	/**
	 * Multiplies the seconds by 1000 for Date and formats in the default time zone and locale.
	 * Non-numeric or null text makes parseLong throw out of the constructor.
	 */
	public String formatTimestamp(String timestamp, String formatStr) {
		long millis = Long.parseLong(timestamp) * 1000L;
		return new SimpleDateFormat(formatStr).format(new Date(millis));
	}
}
