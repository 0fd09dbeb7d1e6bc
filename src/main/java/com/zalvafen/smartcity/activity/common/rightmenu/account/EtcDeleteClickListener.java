package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.view.View;

import com.zalvafen.smartcity.bean.rightmenu.MenuItem2;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 点击缴费记录：登录用户查看该ETC的缴费记录
 */
class EtcDeleteClickListener extends StatusClickListener {

	final AccountEtcMainActivity activity;

	EtcDeleteClickListener(AccountEtcMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap() || !activity.editButton.getText().toString().equals("编辑")) {
			return;
		}
		if (activity.userType != 0 && activity.userType != 1000) {
			activity.deleteEtc(activity.userType, (MenuItem2) activity.etcList.get(Integer.parseInt(v.getTag().toString())));
		}
	}
}
