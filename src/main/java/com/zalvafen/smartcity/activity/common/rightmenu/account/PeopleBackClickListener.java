package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.view.View;

import com.zalvafen.smartcity.R;

class PeopleBackClickListener implements View.OnClickListener {

	final AccountTransAddPeopleActivity activity;

	PeopleBackClickListener(AccountTransAddPeopleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(0, R.anim.scroll_out_right);
	}
}
