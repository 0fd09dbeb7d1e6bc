package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 切换到电费账单
 */
class PowerTabClickListener extends StatusClickListener {

	final RightMenuUserBillActivity activity;

	PowerTabClickListener(RightMenuUserBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.powerLayout.setVisibility(View.VISIBLE);
		activity.waterLayout.setVisibility(View.GONE);
	}
}
