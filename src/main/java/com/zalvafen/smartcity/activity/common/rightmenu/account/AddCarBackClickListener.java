package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.view.View;

import com.zalvafen.smartcity.R;

class AddCarBackClickListener implements View.OnClickListener {

	final AccountTransAddCarActivity activity;

	AddCarBackClickListener(AccountTransAddCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(0, R.anim.scroll_out_right);
	}
}
