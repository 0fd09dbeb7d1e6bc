package com.zalvafen.smartcity.activity.common.usercenter;

import android.view.View;
import android.widget.AdapterView;

class PackageSpinnerSelectedListener implements AdapterView.OnItemSelectedListener 		//选择套餐类型
{
	final UserCenterActivity activity;

	PackageSpinnerSelectedListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.packageType = String.valueOf(parent.getItemAtPosition(position));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		activity.packageType = null;
	}

}
