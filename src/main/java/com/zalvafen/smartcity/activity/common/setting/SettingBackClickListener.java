package com.zalvafen.smartcity.activity.common.setting;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class SettingBackClickListener extends StatusClickListener {
	final SettingActivity activity;

	SettingBackClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return;
		}
		activity.finishWithResult();
	}
}
