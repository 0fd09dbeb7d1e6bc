/*
 * Click handler for the settings button that calls MainActivity.toggleMenu, ignoring taps that
 * isRepeatedTap reports as repeated.
 */
package com.zalvafen.smartcity.fragment.index;

import android.view.View;

import com.zalvafen.smartcity.activity.MainActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

class OpenSettingsClickListener extends StatusClickListener {

	final IndexFragment owner;

	OpenSettingsClickListener(IndexFragment _owner) {
		owner = _owner;
	}

	@Override
	public void onClick(View v) {
		if (!super.isRepeatedTap()) {
			((MainActivity) owner.activity).toggleMenu();
		}
	}

}
