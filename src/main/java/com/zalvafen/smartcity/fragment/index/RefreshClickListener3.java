/*
 * Retry tap handler for IndexAppFragment's error view: unless the tap is a repeat, it shows the
 * loading view and starts a fresh fetch.
 */
package com.zalvafen.smartcity.fragment.index;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class RefreshClickListener3 extends StatusClickListener {

	final IndexAppFragment fragment;

	RefreshClickListener3(IndexAppFragment fragment) {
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
