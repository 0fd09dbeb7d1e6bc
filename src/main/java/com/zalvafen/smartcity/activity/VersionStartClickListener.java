package com.zalvafen.smartcity.activity;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 启动所选版本，进入主界面
 */
class VersionStartClickListener extends StatusClickListener {
	final ChooseVersionActivity activity;

	VersionStartClickListener(ChooseVersionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!super.isRepeatedTap()) {
			activity.startMainActivity();
		}
	}
}
