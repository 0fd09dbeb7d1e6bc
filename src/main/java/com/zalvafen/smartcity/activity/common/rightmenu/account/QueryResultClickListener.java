package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.usercenter.UserCenterLoginZHHBActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 返回；支付：已登录则预支付，否则先登录（请求码2）
 */
class QueryResultClickListener extends StatusClickListener {

	final AccountEtcQueryResultActivity activity;

	QueryResultClickListener(AccountEtcQueryResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return;
		}
		if (v.getId() == R.id.right_life_pay_etc_query_result_activity_return) {
			activity.finish();
			activity.overridePendingTransition(0, R.anim.push_right_out);
		} else if (activity.userType != 0 && activity.userType != 1000) {
			activity.progressDialog.show();
			activity.startPayment();
		} else {
			activity.startActivityForResult(new Intent(activity, UserCenterLoginZHHBActivity.class), 2);
		}
	}
}
