package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.view.View;
import android.widget.AdapterView;

class PlateColorSelectedListener implements AdapterView.OnItemSelectedListener {

	final AccountEtcAddOrQueryActivity activity;

	PlateColorSelectedListener(AccountEtcAddOrQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.colorCode = (String) activity.colorMap.get(parent.getItemAtPosition(position));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
