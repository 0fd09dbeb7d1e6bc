/*
 * Builds the reservation check form and reacts to the screens it starts. onCreateView inflates the
 * layout, keeps rootView and wires the lookup, submit and reset buttons. Their listeners reach
 * back into package-private fields such as idInput, dialog and rootView. onActivityResult updates
 * checkbox 7 after the violation search (request code 1000). For request code 0, it looks up and
 * stores a user id for the returned phone number.
 */
package com.zalvafen.smartcity.third.carinspection.reservation;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.third.carinspection.checklist.InspectionItemAdapter;
import com.zalvafen.smartcity.third.carinspection.inspection.CarMainActivity;

public class ReservationFragment extends Fragment {
	private Button lookupButton;
	private Button submitButton;
	private Button resetButton;
	EditText idInput;
	DialogInterface.OnClickListener positiveListener;
	protected AlertDialog dialog;
	ProgressDialog progressDialog;
	public ListView listView;
	View rootView;
	public InspectionItemAdapter codec;
	public String text = "";
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1000) {
			// Reads the search screen's static count, not the returned Intent; 0 checks the box
			// and any other count clears it.
			String violationCount = Reservation_ViolationSearch.violationCount + "";
			CheckBox cb = (CheckBox) rootView.findViewById(R.id.cb_item_checkBox7);
			if (violationCount.equals("0")) {
				cb.setChecked(true);
			} else {
				cb.setChecked(false);
			}
		}else if (requestCode == 0) {
        	if(data!=null){
	            int userid=data.getIntExtra("id", -1);
	            String userPhone=data.getStringExtra("name");
				// A missing id extra yields -1, which, like any negative id, skips the lookup.
				if(userid>=0){
					String resultStr = CarMainActivity.requestUrl(CarMainActivity.serverUrl+"ws/getUserid.aspx?phone="+Uri.encode(userPhone));
					// Dropping newlines lets a reply such as 42 followed by a newline parse;
					// anything else non-numeric returns without touching the stored id.
					resultStr = resultStr.replace("\n", "");
					int id;
					try {
						id = Integer.valueOf(resultStr);
					} catch (NumberFormatException e) {
						return;
					}
					// Stored even when zero or negative; only a positive id shows the toast.
					SmartCityApplication.userId = String.valueOf(id);
					if (id > 0) {
						Toast.makeText(getActivity(), "登陆成功", Toast.LENGTH_SHORT).show();
					}
				}
        	}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_reservation, null);
		// Created here so the field is set before any lookup click, since
		// ShowInputDialogClickListener passes it as the dialog's positive button handler.
		positiveListener = new ConfirmClickListener(this);
		
		lookupButton = (Button)rootView.findViewById(R.id.btn_lookupoty);
		lookupButton.setOnClickListener(new ShowInputDialogClickListener(this));
		
		submitButton = (Button)rootView.findViewById(R.id.submit);
		submitButton.setOnClickListener(new SubmitClickListener(this));
		
		resetButton = (Button)rootView.findViewById(R.id.reset);
		resetButton.setOnClickListener(new TabOneClickListener(this));
		
		return rootView;
	}
}
