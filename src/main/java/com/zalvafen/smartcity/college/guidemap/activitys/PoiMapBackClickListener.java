/*
 * Closes the multi-POI map screen from its back control and slides it out. It ignores clicks that
 * the inherited repeated-tap check flags.
 */
package com.zalvafen.smartcity.college.guidemap.activitys;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

class PoiMapBackClickListener extends StatusClickListener {
	final CollegePoiMapInfoMultiActivity	activity;

	PoiMapBackClickListener(CollegePoiMapInfoMultiActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes only when isRepeatedTap() is false; otherwise this click does nothing.
		if (!super.isRepeatedTap()) {
			activity.finish();
			// Zero as the enter animation leaves the screen beneath static while this one animates
			// out.
			activity.overridePendingTransition(0, R.anim.out_to_buttom);
		}
	}
}
