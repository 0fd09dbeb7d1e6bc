package com.zalvafen.smartcity.third.community.activity;

import android.view.View;

import com.zalvafen.smartcity.R;

class ZoneNewsBackClickListener implements View.OnClickListener {
	final ZoneNewsActivity activity;

	ZoneNewsBackClickListener(ZoneNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(0, R.anim.exit_out_to_left);
	}
}
