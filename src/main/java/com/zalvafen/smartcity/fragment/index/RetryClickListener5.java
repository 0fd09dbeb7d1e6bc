/*
 * The same retry behaviour for FrameAppFragment: unless the tap is a repeat, it shows the loading
 * state and calls loadData again.
 */
package com.zalvafen.smartcity.fragment.index;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class RetryClickListener5 extends StatusClickListener {

	final FrameAppFragment fragment;

	RetryClickListener5(FrameAppFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!super.isRepeatedTap()) {
			fragment.showContent();
			fragment.loadData();
		}
	}
}
