/*
 * Click handler that opens a date picker preset to today and reports the chosen date to the
 * listener given by the add-activity screen.
 */
package com.zalvafen.smartcity.third.college.activity;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class EndDatePickListener implements View.OnClickListener {

    final AddActivityActivity activity;
    private final DatePickerDialog.OnDateSetListener listener;

    EndDatePickListener(AddActivityActivity activity, DatePickerDialog.OnDateSetListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so the preset and the reported month both run from 0 to
        // 11.
        new DatePickerDialog(activity,
                listener,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH)).show();
    }
}
