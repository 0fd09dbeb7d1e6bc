/*
 * Handles a date picked in the dialog: it stores the date on the fragment, writes it into the date
 * field as yyyy-MM-dd, and rejects it unless it is after today. An accepted date shows the loading
 * views. It then starts login with request code 0, or, when the user session is logged in, runs a
 * CheckDateTask against the service.
 */
package com.zalvafen.smartcity.third.carinspection.reservation;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.third.carinspection.utils.LoginUtil;
import com.zalvafen.smartcity.third.carinspection.utils.DateUtils;

class DateSetListener implements DatePickerDialog.OnDateSetListener {

	final DateFieldClickListener listener;
	
	DateSetListener(DateFieldClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		this.listener.fragment.year = year;
		this.listener.fragment.month = monthOfYear;
		this.listener.fragment.day = dayOfMonth;
				
		// month is zero-based, so one is added, and month and day get a leading zero below 10; for
		// example, month 2 and day 5 give the suffix -03-05.
		this.listener.fragment.dateField.setText(this.listener.fragment.year + "-" + 
						(this.listener.fragment.month + 1 < 10 ? "0" + (this.listener.fragment.month+1) : this.listener.fragment.month+1) + "-" +
								(this.listener.fragment.day < 10 ? "0" + this.listener.fragment.day : this.listener.fragment.day) );
		
		// Compares today's date with the chosen one; only later dates are accepted
		Integer num = Integer.valueOf(DateUtils.compareDate(DateUtils.formatDate(0, "yyyy-MM-dd"), 
				this.listener.fragment.dateField.getText().toString()));
		
		// By the comment above, a result of zero or more means today or earlier. The field is
		// cleared, so SubmitClickListener2 later sees it as empty.
		if (num >= 0) {
			Toast.makeText(this.listener.fragment.getActivity(), "预约日期必须在今天之后", Toast.LENGTH_LONG).show();
			this.listener.fragment.dateField.setText("");
		} else {
		
			this.listener.fragment.loadingBar.setVisibility(View.VISIBLE);
	        this.listener.fragment.loadingText.setVisibility(View.VISIBLE);
	        
	        if (!UserSession.getInstance().isLoggedIn()) {
	        	// Request code 0 matches the code that ReservationFragment2.onActivityResult
	        	// handles as a login result.
	        	LoginUtil.startLogin(this.listener.fragment.getActivity(), 0);
	        } else {
	        	new CheckDateTask(this.listener.fragment).execute(new Object[]{null});
	        }
		
		}
		
	}

}
