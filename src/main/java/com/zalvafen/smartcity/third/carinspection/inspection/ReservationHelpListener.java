/*
 * Click listener for the reservation help view; it starts HelpActivity from the
 * ReservationActivity it holds.
 */
package com.zalvafen.smartcity.third.carinspection.inspection;

import android.content.Intent;
import android.view.View;

class ReservationHelpListener implements View.OnClickListener{
	final ReservationActivity activity;
	
	ReservationHelpListener(ReservationActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, HelpActivity.class);
		activity.startActivity(intent);
	}
}
