package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

class BillBackClickListener extends StatusClickListener {

	final RightMenuUserBillActivity activity;

	BillBackClickListener(RightMenuUserBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(0, R.anim.push_right_out);
	}
}
