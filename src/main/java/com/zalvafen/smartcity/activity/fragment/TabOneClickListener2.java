package com.zalvafen.smartcity.activity.fragment;

import android.view.View;

/**
 * Loads HouseMainActivity's first tab and then snaps scrollLayout to screen 0.
 */
class TabOneClickListener2 implements View.OnClickListener {

	TabOneClickListener2(HouseMainActivity activity) {
		this.activity = activity;
	}

	final HouseMainActivity activity;

	@Override
	public void onClick(View v) {
		activity.loadFirstTab();
		activity.scrollLayout.snapToScreen(0);
	}

}
