package com.zalvafen.smartcity.third.hbl.adapter;

import android.support.v4.app.Fragment;

import com.zalvafen.smartcity.third.hbl.android.fragment.PrelendFragment2;
import com.zalvafen.smartcity.third.hbl.android.fragment.ReservationFragment;

public class MainPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	public MainPagerAdapter(android.support.v4.app.FragmentManager fm) {
		super(fm);
	}

	// Returns the fragment for the given page
	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		// Only positions 0 and 1 produce a fragment; any other position returns null, so getCount must
		// stay at 2.
		switch (position) {
		case 0:
			fragment = new PrelendFragment2();
			break;
		case 1:
			fragment = new ReservationFragment();
			break;
		default:
			break;
		}
		return fragment;
	}

	// Number of pages
	@Override
	public int getCount() {
		return 2;
	}

}
