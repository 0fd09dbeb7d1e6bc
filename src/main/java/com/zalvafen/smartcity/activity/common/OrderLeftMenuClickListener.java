/*
 * Opens the order menu on click, ignoring taps the base class reports as repeated.
 */
package com.zalvafen.smartcity.activity.common;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class OrderLeftMenuClickListener extends StatusClickListener {
	final OrderLeftMenuActivity activity;
	
	OrderLeftMenuClickListener(OrderLeftMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		if(!isRepeatedTap()){
			this.activity.openMenu();
		}
	}
}
