package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.view.View;
import android.widget.AdapterView;

class PowerSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

	final RightMenuUserBillActivity activity;

	PowerSpinnerSelectedListener(RightMenuUserBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedPower = (String) activity.powerCodes.get(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
