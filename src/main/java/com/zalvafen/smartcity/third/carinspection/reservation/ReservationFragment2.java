/*
 * Fragment for choosing the inspection date and type. onCreateView inflates the calendar screen,
 * starts year, month and day at today, and wires the date field, the type radio group, the submit
 * button and the tab button to listeners in this package. Those listeners read and write these
 * package fields directly: DateSetListener updates the date, ReservationTypeChangeListener sets
 * selectedType, and CheckDateTask and SubmitReservationTask send them to the service. loadingBar,
 * loadingText and progressDialog provide feedback while those tasks run.
 */
package com.zalvafen.smartcity.third.carinspection.reservation;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.third.carinspection.inspection.CarMainActivity;

import java.util.Calendar;

public class ReservationFragment2 extends Fragment {

	EditText dateField;
	DatePickerDialog datePicker;
	TextView loadingText;
	ProgressBar loadingBar;
	
	private Button submitButton;	
	private Button otherTabButton;
	
	/**
	 * month is zero-based, as Calendar uses it. These hold today until a date is picked, and the
	 * picker reopens at whatever they hold.
	 */
	int year;
	int month;
	int day;
	
	private RadioGroup typeGroup;
	
	/**
	 * 0 for the ordinary reservation button and 1 for any other; it is sent as arg2 by both SOAP
	 * tasks.
	 */
	int selectedType = 0;
	
	/**
	 * Created and shown by SubmitReservationTask.onPreExecute and dismissed in its showResult.
	 */
	ProgressDialog progressDialog;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Handles the login result for request code 0. A negative id is ignored, the user id is
    	// looked up by name and stored, and a reply that parseInt rejects returns before super is
    	// called.
    	if (requestCode == 0 && data != null) {
    		int id = data.getIntExtra("id", -1);
    		String username = data.getStringExtra("name");
    		
    		if (id < 0)return;
    		
    		String loginString = CarMainActivity.requestUrl(CarMainActivity.serverUrl + "ws/getUserid.aspx?phone=" + Uri.encode(username));
    		int uid;
    		try {
    			uid = Integer.parseInt(loginString.replace("\n", ""));
    		} catch (NumberFormatException e) {
    			return;
    		}
    		SmartCityApplication.userId = String.valueOf(uid);
			
    		if (uid > 0) {
    			Toast.makeText(getActivity(), "登陆成功", Toast.LENGTH_SHORT).show();
    		} 
    		
    	}
    	
		super.onActivityResult(requestCode, resultCode, data);
    }


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with attachToRoot false, so the fragment manager attaches the view itself.
		View view = inflater.inflate(
				R.layout.calendarscreen, container, false);
		
		loadingText = (TextView) view.findViewById(R.id.calendar_loading_text);
		loadingBar = (ProgressBar) view.findViewById(R.id.calendar_loading);
		this.dateField = (EditText) view.findViewById(R.id.reservation_date_field);
		
		
		this.typeGroup = (RadioGroup) view.findViewById(R.id.reservation_type_group);
		this.typeGroup.setOnCheckedChangeListener(new ReservationTypeChangeListener(this));
		
		Calendar calendar = Calendar.getInstance();
		
		this.year = calendar.get(Calendar.YEAR);
		this.month = calendar.get(Calendar.MONTH);
		this.day = calendar.get(Calendar.DAY_OF_MONTH);
		
		// Not focusable, so a tap goes to DateFieldClickListener and the date can only be set
		// through the picker.
		this.dateField.setFocusable(false);
		this.dateField.setOnClickListener(new DateFieldClickListener(this));
		
		this.submitButton = (Button) view.findViewById(R.id.calendar_submit_button);
		this.submitButton.setOnClickListener(new SubmitClickListener2(this));
		
		this.otherTabButton = (Button) view.findViewById(R.id.calendar_other_tab_button);
		this.otherTabButton.setOnClickListener(new TabTwoClickListener(this));
		return view;
	}
	
}
