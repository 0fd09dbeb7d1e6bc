/*
 * Puts the picked hour and minute on a Date for today and shows it in the screen's time field
 * through timeFormat, with a colour state list.
 */
package com.zalvafen.smartcity.third.college.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Date;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    final AddActivityActivity activity;

    TimeSetListener(AddActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Seconds keep the current clock value, since only hour and minute are replaced.
        Date date = new Date();
        date.setHours(hourOfDay);
        date.setMinutes(minute);

        activity.timeView.setTextColor(activity
                .getResources().getColorStateList(
                        2131165453));
        activity.timeView.setText(activity.timeFormat.format(date));
    }
}
