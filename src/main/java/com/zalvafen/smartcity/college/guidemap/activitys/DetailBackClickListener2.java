/*
 * Closes the detail image screen when its back control is clicked and plays an exit animation. It
 * skips the close when the inherited repeated-tap check reports a repeat.
 */
package com.zalvafen.smartcity.college.guidemap.activitys;

import android.app.Activity;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

class DetailBackClickListener2 extends StatusClickListener {
	final CollegeDetailImageViewActivity	activity;

	DetailBackClickListener2(CollegeDetailImageViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes only when isRepeatedTap() is false; otherwise this click does nothing.
		if (!super.isRepeatedTap()) {
			((Activity) activity.context).finish();
			// The transition override comes after finish() so it applies to this close. An enter
			// animation of 0 leaves the screen beneath without animation.
			activity.overridePendingTransition(0, R.anim.out_to_buttom);
		}
	}
}
