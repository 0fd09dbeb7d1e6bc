package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.view.View;
import android.widget.AdapterView;

/**
 * 号牌种类："01" 大型汽车，"02" 小型汽车，"03" 挂车
 */
class CarTypeSelectListener implements AdapterView.OnItemSelectedListener {

	final AccountTransAddCarActivity activity;

	CarTypeSelectListener(AccountTransAddCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.carTypeCode = "0" + (position + 1);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
