/*
 * Click handler that closes the violation search screen; that activity's finish override puts the
 * violation count in its result.
 */
package com.zalvafen.smartcity.third.carinspection.reservation;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final Reservation_ViolationSearch activity;
	
    CloseClickListener(Reservation_ViolationSearch activity) {
        this.activity = activity;
    }
    
	@Override
	public void onClick(View v) {
		activity.finish();
	}	    	
}
