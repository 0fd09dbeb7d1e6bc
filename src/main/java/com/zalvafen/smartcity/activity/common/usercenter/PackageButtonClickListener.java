package com.zalvafen.smartcity.activity.common.usercenter;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.rightmenu.account.AccountUtilMainActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

class PackageButtonClickListener extends StatusClickListener 		//打开所选套餐的账号页面
{
	final UserCenterActivity activity;

	PackageButtonClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return ;
		}
		Intent intent = new Intent(activity.context, AccountUtilMainActivity.class);
		intent.putExtra("source_type", "2");
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

}
