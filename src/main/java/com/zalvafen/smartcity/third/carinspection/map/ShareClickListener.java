package com.zalvafen.smartcity.third.carinspection.map;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class ShareClickListener extends StatusClickListener {

	final ReservationFragment fragment;

	ShareClickListener(ReservationFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onClick(View view) {
		// Shares only when isRepeatedTap() returns false, and never in silent mode.
		if(!super.isRepeatedTap()){
			fragment.shareReservation(false);
		}
			
	}

}
