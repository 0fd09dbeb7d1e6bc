/*
 * Sends message 7 to IndexFragment2's uiHandler on a tap, unless isRepeatedTap reports it as
 * repeated.
 */
package com.zalvafen.smartcity.fragment.index;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class RetryClickListener extends StatusClickListener {

	final IndexFragment2 owner;

	RetryClickListener(IndexFragment2 _owner) {
		owner = _owner;
	}

	@Override
	public void onClick(View v) {
		if (!super.isRepeatedTap()) {
			owner.uiHandler.sendEmptyMessage(7);
		}
	}

}
