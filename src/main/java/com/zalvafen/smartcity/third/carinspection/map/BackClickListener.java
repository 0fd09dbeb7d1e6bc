/*
 * Closes the host activity when the back button is tapped and replaces the default exit transition
 * with the slide_hold and exit animation pair. This works only because overridePendingTransition
 * is called right after finish().
 */
package com.zalvafen.smartcity.third.carinspection.map;

import android.app.Activity;
import android.view.View;

import com.zalvafen.smartcity.R;

class BackClickListener implements android.view.View.OnClickListener {

	final ReservationFragment fragment;

	BackClickListener(ReservationFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onClick(View v) {
		((Activity) fragment.context).finish();
		((Activity) fragment.context).overridePendingTransition(R.anim.slide_hold, R.anim.nothingness_activity_inner_exit);
	}
}
