package com.zalvafen.smartcity.third.carinspection.order;

import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TimePicker;

/**
 * 交车时间选定：写入时间框，格式yyyy-MM-dd HH:mm
 */
class TimeConfirmListener implements DialogInterface.OnClickListener {
	final Apply_Driver_Activity activity;
	private final DatePicker datePicker;
	private final TimePicker timePicker;

	TimeConfirmListener(Apply_Driver_Activity activity, DatePicker datePicker, TimePicker timePicker) {
		this.activity = activity;
		this.datePicker = datePicker;
		this.timePicker = timePicker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.timeEdit.setText(String.format("%d-%02d-%02d %02d:%02d", datePicker.getYear(),
				datePicker.getMonth() + 1, datePicker.getDayOfMonth(), timePicker.getCurrentHour(),
				timePicker.getCurrentMinute()));
		dialog.dismiss();
	}
}
