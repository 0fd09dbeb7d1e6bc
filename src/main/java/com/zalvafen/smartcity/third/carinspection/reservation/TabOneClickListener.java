/*
 * Switches the reservation screen to the first tab. It shows ReservationActivity.mainFragment,
 * hides calendarFragment, colours slot one red and the other two light grey, and hides the help
 * view. The fragment manager and the colours come from the activity hosting the
 * ReservationFragment, so that fragment must be attached when the click arrives.
 */
package com.zalvafen.smartcity.third.carinspection.reservation;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.carinspection.inspection.ReservationActivity;

class TabOneClickListener implements View.OnClickListener {
	final ReservationFragment fragment;
	
	TabOneClickListener(ReservationFragment fragment) {
		this.fragment = fragment;
	}
	
    @Override
    public void onClick(View v) {
    	android.support.v4.app.FragmentTransaction transaction = this.fragment.getActivity().getSupportFragmentManager().beginTransaction();
    	transaction.show(ReservationActivity.mainFragment);
    	transaction.hide(ReservationActivity.calendarFragment);
    	transaction.commit();
    	
    	int active = this.fragment.getActivity().getResources().getColor(R.color.red);
    	int passive = this.fragment.getActivity().getResources().getColor(R.color.light_grey);
    	
    	ReservationActivity.slotOneView.setTextColor(active);
    	ReservationActivity.slotTwoView.setTextColor(passive);
    	ReservationActivity.slotThreeView.setTextColor(passive);
    	
    	ReservationActivity.helpView.setVisibility(View.GONE);
    }
}
