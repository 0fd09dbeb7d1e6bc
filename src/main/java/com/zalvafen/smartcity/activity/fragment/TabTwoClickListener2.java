package com.zalvafen.smartcity.activity.fragment;

import android.view.View;

/**
 * Loads HouseMainActivity's second tab and then snaps scrollLayout to screen 1.
 */
class TabTwoClickListener2 implements View.OnClickListener {

	TabTwoClickListener2(HouseMainActivity activity) {
		this.activity = activity;
	}

	final HouseMainActivity activity;

	@Override
	public void onClick(View v) {
		activity.loadSecondTab();
		activity.scrollLayout.snapToScreen(1);
	}

}
