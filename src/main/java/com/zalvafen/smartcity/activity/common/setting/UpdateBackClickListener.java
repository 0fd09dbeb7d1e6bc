package com.zalvafen.smartcity.activity.common.setting;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

class UpdateBackClickListener extends StatusClickListener {
	final SettingUpdateActivity activity;

	UpdateBackClickListener(SettingUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return;
		}
		activity.finish();
		activity.overridePendingTransition(0, R.anim.scroll_right_to_left);
	}
}
