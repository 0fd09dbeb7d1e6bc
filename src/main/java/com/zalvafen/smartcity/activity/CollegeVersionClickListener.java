package com.zalvafen.smartcity.activity;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 选择大学版本
 */
class CollegeVersionClickListener extends StatusClickListener {
	final ChooseVersionActivity activity;

	CollegeVersionClickListener(ChooseVersionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!super.isRepeatedTap()) {
			activity.selectVersion(1);
		}
	}
}
