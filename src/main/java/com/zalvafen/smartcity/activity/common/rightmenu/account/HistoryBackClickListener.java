package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

class HistoryBackClickListener extends StatusClickListener {

	final AccountPayHistoryActivity activity;

	HistoryBackClickListener(AccountPayHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(0, R.anim.push_right_out);
	}
}
