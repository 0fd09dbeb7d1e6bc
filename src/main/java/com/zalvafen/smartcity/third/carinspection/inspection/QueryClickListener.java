/*
 * Click handler that asks the owning LocationInforActivity to navigate to its stored latitude and
 * longitude through navigateToAmap.
 */
package com.zalvafen.smartcity.third.carinspection.inspection;

import android.view.View;
import android.view.View.OnClickListener;

class QueryClickListener implements OnClickListener{
	final LocationInforActivity activity;
	QueryClickListener(LocationInforActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.navigateToAmap(activity.latitude, activity.longitude);
	}
}
