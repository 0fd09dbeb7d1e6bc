/*
 * Opens a DatePickerDialog for a ReservationFragment2, starting at the fragment's stored year,
 * month and day, and reports the pick to a new DateSetListener; the dialog is kept in the
 * fragment's datePicker field.
 */
package com.zalvafen.smartcity.third.carinspection.reservation;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class DateFieldClickListener implements View.OnClickListener {

	final ReservationFragment2 fragment;
	
	DateFieldClickListener(ReservationFragment2 fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		
		DateSetListener listener = new DateSetListener(this);
		
		
		Calendar calendar = Calendar.getInstance();
		
		
		
		this.fragment.datePicker = new DatePickerDialog(
				this.fragment.getActivity(), listener, this.fragment.year, this.fragment.month,
				this.fragment.day);
				
		this.fragment.datePicker.show();
	}

}
