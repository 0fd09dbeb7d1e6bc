/*
 * Click handler that closes the given LocationInforActivity by calling its finish method,
 * whichever view was tapped.
 */
package com.zalvafen.smartcity.third.carinspection.inspection;

import android.view.View;
import android.view.View.OnClickListener;

class CloseClickListener implements OnClickListener{
	final LocationInforActivity activity;
	CloseClickListener(LocationInforActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
