/*
 * Click handler for the index menu button that calls MainActivity.showContent, ignoring taps that
 * isRepeatedTap reports as repeated.
 */
package com.zalvafen.smartcity.fragment.index;

import android.view.View;

import com.zalvafen.smartcity.activity.MainActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

class OpenMenuClickListener extends StatusClickListener {

	final IndexFragment owner;

	OpenMenuClickListener(IndexFragment _owner) {
		owner = _owner;
	}

	@Override
	public void onClick(View v) {
		if (!super.isRepeatedTap()) {
			((MainActivity) owner.activity).showContent();
		}
	}

}
