package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.view.View;
import android.widget.AdapterView;

class BillSelectedListener implements AdapterView.OnItemSelectedListener {

	final AccountEtcQueryResultActivity activity;

	BillSelectedListener(AccountEtcQueryResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedIndex = String.valueOf(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
