package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.view.View;

class PeopleRadioListener implements View.OnClickListener {

	final AccountTransMainActivity activity;

	PeopleRadioListener(AccountTransMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectedTab = 0;
		activity.adapterListener.editing = false;
		activity.adapterListener.selected.clear();
		activity.loadPeopleIfNeeded();
	}
}
