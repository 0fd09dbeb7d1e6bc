/*
 * Click handler that pops up a time picker preset to the current hour and minute; the picked time
 * goes only to the injected listener.
 */
package com.zalvafen.smartcity.third.college.activity;

import android.app.TimePickerDialog;
import android.view.View;

import java.util.Calendar;

class TimePickerClickListener implements View.OnClickListener {
    final AddActivityActivity activity;
    private final TimePickerDialog.OnTimeSetListener listener;

    TimePickerClickListener(AddActivityActivity activity, TimePickerDialog.OnTimeSetListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void onClick(View view) {
        //弹出时间输入组件
        Calendar calendar = Calendar.getInstance();
        // The final true selects 24-hour display, and Calendar.getInstance reads the time in the
        // device's default zone.
        TimePickerDialog timePickerDialog = new TimePickerDialog(activity, listener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        timePickerDialog.show();
    }
}
