package com.zalvafen.smartcity.activity.common.setting;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 选择校园版。
 */
class CollegeCacheClickListener extends StatusClickListener {
	final SettingActivity activity;

	CollegeCacheClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return;
		}
		activity.changed = true;
		activity.applyCacheVersion(1);
	}
}
