package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.view.View;
import com.zalvafen.smartcity.R;

class MainBackClickListener implements View.OnClickListener {

	final AccountTransMainActivity activity;

	MainBackClickListener(AccountTransMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(0, R.anim.push_right_out);
	}
}
