/*
 * Click listener that bindTabIndicator attaches to the tab indicator; onClick is empty, so those
 * taps do nothing.
 */
package com.zalvafen.smartcity.fragment.index;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class IndicatorClickListener extends StatusClickListener {

	final IndexAppFragment fragment;

	IndicatorClickListener(IndexAppFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
	}
}
