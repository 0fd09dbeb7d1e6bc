/*
 * Click listener that finishes the DriverServiceActivity it holds, so the view it is set on acts
 * as a back button.
 */
package com.zalvafen.smartcity.third.carinspection.inspection;

import android.view.View;

class DriverServiceBackListener implements View.OnClickListener{

	final DriverServiceActivity activity;
	
	DriverServiceBackListener(DriverServiceActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
