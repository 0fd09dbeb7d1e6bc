package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 打开缴费户号管理，返回后重新加载账单
 */
class AddAccountTextClickListener extends StatusClickListener {

	final RightMenuUserBillActivity activity;

	AddAccountTextClickListener(RightMenuUserBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return;
		}
		Intent intent = new Intent(activity, AccountUtilMainActivity.class);
		intent.putExtra("source_type", activity.waterLayout.getVisibility() == View.VISIBLE ? "1" : "2");
		activity.startActivityForResult(intent, 0);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
