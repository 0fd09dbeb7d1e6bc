package com.zalvafen.smartcity.activity;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 选择标准版本
 */
class NormalVersionClickListener extends StatusClickListener {
	final ChooseVersionActivity activity;

	NormalVersionClickListener(ChooseVersionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!super.isRepeatedTap()) {
			activity.selectVersion(0);
		}
	}
}
