package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.app.Activity;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

class QueryResultBackListener extends StatusClickListener {

	final AccountUtilQueryResultActivity activity;

	QueryResultBackListener(AccountUtilQueryResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_OK, activity.getIntent());
		activity.finish();
		activity.overridePendingTransition(0, R.anim.slide_out_to_right);
	}
}
