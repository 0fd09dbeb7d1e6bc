/*
 * View click listener with an empty onClick, so clicking the view it is set on triggers nothing.
 */
package com.zalvafen.smartcity.third.carinspection.inspection;

import android.view.View;

class CarMainNoOpClickListener implements View.OnClickListener{
	final CarMainActivity activity;
	CarMainNoOpClickListener(CarMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
	}
	
}
