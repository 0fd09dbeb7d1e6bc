package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 切换到水费账单
 */
class WaterTabClickListener extends StatusClickListener {

	final RightMenuUserBillActivity activity;

	WaterTabClickListener(RightMenuUserBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.waterLayout.setVisibility(View.VISIBLE);
		activity.powerLayout.setVisibility(View.GONE);
	}
}
