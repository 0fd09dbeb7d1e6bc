package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class ConfirmClickListener extends StatusClickListener {

	final AccountTransAddPeopleActivity activity;

	ConfirmClickListener(AccountTransAddPeopleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap())
			return;

		activity.submit();
	}
}
