/*
 * Switches the reservation screen to the second tab. It shows
 * ReservationActivity.calendarFragment, hides listFragment, colours slot two red and the others
 * light grey, and shows the help view. The fragment manager and colours come from the host
 * activity of the ReservationFragment2, which must be attached when clicked.
 */
package com.zalvafen.smartcity.third.carinspection.reservation;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.carinspection.inspection.ReservationActivity;

class TabTwoClickListener implements View.OnClickListener {

	final ReservationFragment2 fragment;
	
	TabTwoClickListener(ReservationFragment2 fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		android.support.v4.app.FragmentTransaction transaction = this.fragment.getActivity().getSupportFragmentManager().beginTransaction();
    	transaction.show(ReservationActivity.calendarFragment);
    	transaction.hide(ReservationActivity.listFragment);
    	transaction.commit();
    	
    	int active = this.fragment.getActivity().getResources().getColor(R.color.red);
    	int passive = this.fragment.getActivity().getResources().getColor(R.color.light_grey);
    	
    	ReservationActivity.slotOneView.setTextColor(passive);
    	ReservationActivity.slotTwoView.setTextColor(active);
    	ReservationActivity.slotThreeView.setTextColor(passive);
    	
    	ReservationActivity.helpView.setVisibility(View.VISIBLE);

	}

}
