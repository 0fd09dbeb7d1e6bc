/*
 * Dialog button listener that finishes the CarMainActivity it holds, whichever button id is
 * passed.
 */
package com.zalvafen.smartcity.third.carinspection.inspection;

import android.content.DialogInterface;

class CarMainExitListener implements DialogInterface.OnClickListener{
	final CarMainActivity activity;
	
	CarMainExitListener(CarMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int buttonId) {
		activity.finish();
	}
	
}
