package com.zalvafen.smartcity.activity.common.setting;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 关于页面：使用帮助。
 */
class ItemClickListener2 extends StatusClickListener {
	final SettingAboutActivity activity;

	ItemClickListener2(SettingAboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return;
		}
		activity.startActivity(new Intent(activity, SettingHelpActivity.class));
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
