package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 查缴选中的户号
 */
class WaterSearchClickListener extends StatusClickListener {

	final RightMenuUserBillActivity activity;

	WaterSearchClickListener(RightMenuUserBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap() || activity.selectedWater == null) {
			return;
		}
		Intent intent = new Intent(activity, AccountUtilAddOrQueryActivity.class);
		intent.putExtra("tag", "query");
		intent.putExtra("pay_type", "1");
		intent.putExtra("pay_number", activity.selectedWater);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
