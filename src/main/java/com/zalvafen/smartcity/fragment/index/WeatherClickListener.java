/*
 * Opens the weather screen by sending message 7 to the fragment's handler, unless the tap counts
 * as a repeat.
 */
package com.zalvafen.smartcity.fragment.index;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class WeatherClickListener extends StatusClickListener {
	final IndexFragment3 fragment;

	WeatherClickListener(IndexFragment3 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (!super.isRepeatedTap()) {
			fragment.handler.sendEmptyMessage(7);
		}
	}
}
