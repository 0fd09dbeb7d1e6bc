package com.zalvafen.smartcity.activity.fragment;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

class NewsBackClickListener extends StatusClickListener {
	final NewsMainActivity activity;

	NewsBackClickListener(NewsMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Closes only when isRepeatedTap() returns false. The 0 gives the screen below no entry
		// animation.
		if (!super.isRepeatedTap()) {
			this.activity.finish();
			this.activity.overridePendingTransition(0, R.anim.push_right_out);
		}
	}
}
