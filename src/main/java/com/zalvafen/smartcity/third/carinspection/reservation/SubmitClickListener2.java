/*
 * Checks the chosen date before a reservation is submitted. An empty date field or a day more than
 * three months ahead shows a toast. Otherwise a logged-in user starts SubmitReservationTask, and
 * anyone else is sent to login with request code 0.
 */
package com.zalvafen.smartcity.third.carinspection.reservation;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.third.carinspection.utils.LoginUtil;

import java.util.Calendar;

class SubmitClickListener2 implements View.OnClickListener {

	final ReservationFragment2 fragment;
	
	SubmitClickListener2(ReservationFragment2 fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		Calendar calendar = Calendar.getInstance();	
		// maxDate is now plus three months at the current time. selectedDate reuses the same
		// calendar and keeps that time of day, so the chosen day exactly three months ahead equals
		// maxDate and is still allowed.
		calendar.add(Calendar.MONTH, 3);
		long maxDate = calendar.getTimeInMillis();
		
		calendar.set(this.fragment.year, this.fragment.month, this.fragment.day);
		long selectedDate = calendar.getTimeInMillis();
		
		if (this.fragment.dateField.getText().toString().equals("")) {
			Toast.makeText(this.fragment.getActivity(), "日期不能为空", Toast.LENGTH_LONG).show();
		} else
			if (selectedDate > maxDate) {
				Toast.makeText(this.fragment.getActivity(), "只可预约3个月内的服务", Toast.LENGTH_LONG).show();
		} else
	        if (UserSession.getInstance().isLoggedIn()) {
				new SubmitReservationTask(this).execute(new Object[]{null});
	        } else {
	        	LoginUtil.startLogin(this.fragment.getActivity(), 0);
	        }
		
	}

	
}
