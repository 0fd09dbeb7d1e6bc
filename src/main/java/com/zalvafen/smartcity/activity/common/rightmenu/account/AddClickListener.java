package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.content.Intent;
import android.view.View;
import com.zalvafen.smartcity.R;

/**
 * 添加驾驶证（请求码2）或车辆（请求码3）
 */
class AddClickListener implements View.OnClickListener {

	final AccountTransMainActivity activity;

	AddClickListener(AccountTransMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedTab == 0) {
			activity.startActivityForResult(new Intent(activity, AccountTransAddPeopleActivity.class), 2);
		} else {
			activity.startActivityForResult(new Intent(activity, AccountTransAddCarActivity.class), 3);
		}
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
