package com.zalvafen.smartcity.activity.fragment;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

class BackButtonListener extends StatusClickListener {

	BackButtonListener(HouseMainActivity activity) {
		super();
		this.activity = activity;
	}

	final HouseMainActivity activity;

	@Override
	public void onClick(View v) {
		// Back is acted on only while the inherited isRepeatedTap() returns false; the exit animation
		// follows finish().
		if (!super.isRepeatedTap()) {

			activity.finish();
			activity.overridePendingTransition(0, R.anim.anim_slide_left_out);

		}
	}

}
