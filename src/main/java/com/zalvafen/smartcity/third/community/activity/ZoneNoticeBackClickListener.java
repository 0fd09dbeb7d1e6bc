package com.zalvafen.smartcity.third.community.activity;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 返回
 * 
 */
class ZoneNoticeBackClickListener extends StatusClickListener {
	final ZoneNoticeActivity activity;

	ZoneNoticeBackClickListener(ZoneNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A true isRepeatedTap() result returns at once; only false closes the screen.
		if (super.isRepeatedTap()) {
			return;
		}
		
		activity.finish();
		activity.overridePendingTransition(0, R.anim.push_right_out);

	}
}
