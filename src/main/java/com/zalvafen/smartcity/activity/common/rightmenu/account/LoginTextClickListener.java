package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.usercenter.UserCenterLoginZHHBActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 登录，返回后重新加载账单
 */
class LoginTextClickListener extends StatusClickListener {

	final RightMenuUserBillActivity activity;

	LoginTextClickListener(RightMenuUserBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return;
		}
		activity.startActivityForResult(new Intent(activity, UserCenterLoginZHHBActivity.class), 0);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
