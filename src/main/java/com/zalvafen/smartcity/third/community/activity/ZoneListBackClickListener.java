package com.zalvafen.smartcity.third.community.activity;

import android.app.Activity;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

class ZoneListBackClickListener extends StatusClickListener {

	final ZoneListActivity activity;

	ZoneListBackClickListener(ZoneListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes only when isRepeatedTap() is false; context must be an Activity for the cast.
		if (!super.isRepeatedTap()) {
			((Activity) activity.context).finish();
			activity.overridePendingTransition(0, R.anim.push_right_out);
		}
	}
}
