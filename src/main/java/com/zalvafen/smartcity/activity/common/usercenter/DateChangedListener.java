/*
 * Clamps the date chosen in the birthday picker so it never goes past the maximum year, month and
 * day given at construction, then stores it on the activity's pendingValue as a "year-MM-dd"
 * string for the confirm listener to read.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.widget.DatePicker;

class DateChangedListener implements DatePicker.OnDateChangedListener 		//选择生日的日期改变监听器
{
	final UserCenterDetailInfoActivity activity;
	private final int maxYear;
	private final int maxMonth;
	private final int maxDay;

	DateChangedListener(UserCenterDetailInfoActivity activity, int maxYear, int maxMonth, int maxDay) {
		this.activity = activity;
		this.maxYear = maxYear;
		this.maxMonth = maxMonth;
		this.maxDay = maxDay;
	}
	
	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// Clamping is nested: month is capped only when the year equals maxYear, and day only when
		// year and month both match. Month values are zero-based, as the picker supplies them.
		// With maxMonth 5 and maxDay 10, picking maxYear/5/20 stores maxYear-06-10.
		if (year > maxYear) {
			year = maxYear;
		}
		if (year == maxYear && monthOfYear > maxMonth) {
			monthOfYear = maxMonth;
		}
		if (year == maxYear && monthOfYear == maxMonth && dayOfMonth > maxDay) {
			dayOfMonth = maxDay;
		}
		StringBuilder builder = new StringBuilder();
		// The pre-increment turns the zero-based month into 1 to 12, and %02d pads month and day
		// to two digits. Only the stored string is clamped; the picker itself is not moved.
		builder.append(year).append(String.format("-%02d", ++monthOfYear)).append(String.format("-%02d", dayOfMonth));
		activity.pendingValue = builder.toString();
	}

}
