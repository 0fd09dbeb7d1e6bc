package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.view.View;

class MainBackClickListener implements View.OnClickListener {

	final AccountTransMainActivity activity;

	MainBackClickListener(AccountTransMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(0, 2130968594);
	}
}
