package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 查缴选中的户号
 */
class PowerSearchClickListener extends StatusClickListener {

	final RightMenuUserBillActivity activity;

	PowerSearchClickListener(RightMenuUserBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap() || activity.selectedPower == null) {
			return;
		}
		Intent intent = new Intent(activity, AccountUtilAddOrQueryActivity.class);
		intent.putExtra("tag", "query");
		intent.putExtra("pay_type", "2");
		intent.putExtra("pay_number", activity.selectedPower);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
