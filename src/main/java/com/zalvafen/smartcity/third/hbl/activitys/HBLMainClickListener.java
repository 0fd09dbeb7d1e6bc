/*
 * Click listener that closes its HBLMainActivity through finishWithTransition, whichever view was
 * clicked.
 */
package com.zalvafen.smartcity.third.hbl.activitys;

import android.view.View;

class HBLMainClickListener implements View.OnClickListener {
	final HBLMainActivity activity;

	HBLMainClickListener(final HBLMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishWithTransition();
	}
}
