package com.zalvafen.smartcity.activity.common.setting;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

class SuggestBackClickListener extends StatusClickListener {
	final SettingSuggestActivity activity;

	SuggestBackClickListener(SettingSuggestActivity activity) {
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
