/*
 * Closes the multi-point map screen with a slide-out animation, ignoring taps the base class
 * reports as repeated.
 */
package com.zalvafen.smartcity.activity.common;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

class PoiMapMultiBackClickListener extends StatusClickListener {
	final PoiMapInfoMultiActivity activity;
	
	PoiMapMultiBackClickListener(PoiMapInfoMultiActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(!isRepeatedTap()){
			this.activity.finish();
			this.activity.overridePendingTransition(0, R.anim.push_menu_right_out);
		}
	}
}
