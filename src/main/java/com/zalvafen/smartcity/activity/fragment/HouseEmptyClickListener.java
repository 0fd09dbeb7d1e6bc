/*
 * Click listener for HouseMainActivity whose onClick has an empty body, so clicks on its view do
 * nothing.
 */
package com.zalvafen.smartcity.activity.fragment;

import android.view.View;

class HouseEmptyClickListener implements View.OnClickListener {
	final HouseMainActivity activity;

	HouseEmptyClickListener(HouseMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	}
}
