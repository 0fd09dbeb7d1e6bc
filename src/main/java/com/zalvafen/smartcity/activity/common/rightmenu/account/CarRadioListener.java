package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.view.View;

class CarRadioListener implements View.OnClickListener {

	final AccountTransMainActivity activity;

	CarRadioListener(AccountTransMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectedTab = 1;
		activity.adapterListener.editing = false;
		activity.adapterListener.selected.clear();
		activity.loadCarsIfNeeded();
	}
}
