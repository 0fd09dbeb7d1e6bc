/*
 * Closes the single-point map screen with a slide-out animation, ignoring taps the base class
 * reports as repeated.
 */
package com.zalvafen.smartcity.activity.common;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

class PoiMapSingleBackClickListener  extends StatusClickListener{
	final PoiMapInfoSingleActivity activity;
	
	PoiMapSingleBackClickListener(PoiMapInfoSingleActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		if(!isRepeatedTap()){
			this.activity.finish();
			this.activity.overridePendingTransition(0, R.anim.push_menu_right_out);
		}
		
	}
}
