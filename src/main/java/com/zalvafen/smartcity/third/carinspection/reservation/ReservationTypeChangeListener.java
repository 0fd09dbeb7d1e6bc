/*
 * Maps the checked button of the reservation type group to the fragment's selectedType: 0 for the
 * ordinary button and 1 for any other id, including -1 when the group is cleared.
 */
package com.zalvafen.smartcity.third.carinspection.reservation;

import android.widget.RadioGroup;

import com.zalvafen.smartcity.R;

class ReservationTypeChangeListener implements RadioGroup.OnCheckedChangeListener {

	final ReservationFragment2 fragment;
	
	ReservationTypeChangeListener(ReservationFragment2 fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.calendar_reservation_ordinary) {
			this.fragment.selectedType = 0;
		} else {
			this.fragment.selectedType = 1;
		}
	}

}
