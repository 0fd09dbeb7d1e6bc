package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.view.View;
import android.widget.AdapterView;

class WaterSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

	final RightMenuUserBillActivity activity;

	WaterSpinnerSelectedListener(RightMenuUserBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedWater = (String) activity.waterCodes.get(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
