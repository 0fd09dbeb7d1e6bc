package com.zalvafen.smartcity.activity.common.setting;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 关于页面：账号绑定。
 */
class ItemClickListener1 extends StatusClickListener {
	final SettingAboutActivity activity;

	ItemClickListener1(SettingAboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return;
		}
		activity.startActivity(new Intent(activity, SettingBindActivity.class));
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
