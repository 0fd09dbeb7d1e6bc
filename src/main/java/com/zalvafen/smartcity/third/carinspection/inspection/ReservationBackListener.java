/*
 * Click listener for the reservation back image; it finishes the ReservationActivity it holds.
 */
package com.zalvafen.smartcity.third.carinspection.inspection;

import android.view.View;

class ReservationBackListener implements View.OnClickListener{
	final ReservationActivity activity;
	
	ReservationBackListener(ReservationActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
