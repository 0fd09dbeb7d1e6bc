/*
 * Switches the visible child of ReservationFragment when a tab is picked. The car tab shows the
 * map child and the reservation tab shows the list child, each in one transaction that also hides
 * the other child.
 */
package com.zalvafen.smartcity.third.carinspection.map;

import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

/**
 * 切换框的监听器
 */

class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
	
	final ReservationFragment fragment;
	
	TabCheckListener(ReservationFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
        if (checkedId == fragment.carTab.getId()) {
            // The isHidden test skips the transaction when the wanted child is already showing, so
            // re-selecting the current tab commits nothing.
            if (fragment.secondaryFragment.isHidden()) {
                FragmentTransaction transaction=fragment.getActivity().getSupportFragmentManager().beginTransaction();
    			transaction.hide(fragment.carListFragment);
    			transaction.show(fragment.secondaryFragment);
    			transaction.commit();
            }
        }
        else if(checkedId==fragment.reservationTab.getId()){
            if (fragment.carListFragment.isHidden()) {
                FragmentTransaction transaction=fragment.getActivity().getSupportFragmentManager().beginTransaction();
    			transaction.hide(fragment.secondaryFragment);
    			transaction.show(fragment.carListFragment);
    			transaction.commit();
            }
        }
	}
}
