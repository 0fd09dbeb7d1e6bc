/*
 * Handles the back button on the telephone search screen. Unless the tap repeats a recent one, it
 * finishes the activity and plays a slide-to-bottom exit animation.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.app.Activity;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

class BackClickListener extends StatusClickListener {
	final LifeTelSearchActivity activity;


	BackClickListener(LifeTelSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The base class's repeat check filters rapid second taps, so a double tap runs finish and
		// the animation once.
		if (!super.isRepeatedTap()) {
			((Activity) this.activity.context).finish();
			this.activity.overridePendingTransition(0, R.anim.slide_out_to_bottom);
		}

	}
}
