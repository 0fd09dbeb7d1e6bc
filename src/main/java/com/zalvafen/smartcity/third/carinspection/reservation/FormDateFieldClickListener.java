package com.zalvafen.smartcity.third.carinspection.reservation;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * 选择车辆检验有效期的截止日期，写入日期框（yyyy-MM-dd）
 */
class FormDateFieldClickListener implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
	final ReservationFormFragment fragment;

	FormDateFieldClickListener(ReservationFormFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Calendar calendar = Calendar.getInstance();
		new DatePickerDialog(fragment.getActivity(), this, calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		fragment.dateField.setText(String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
	}
}
