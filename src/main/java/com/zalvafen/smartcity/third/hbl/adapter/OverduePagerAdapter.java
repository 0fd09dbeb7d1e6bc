/*
 * Builds two OverdueListFragment pages, each given a different name string and its page index:
 * getOverdueLoanList at position 0 and getOverdueInAWeekLoanList at position 1. getCount returns
 * two, so other positions, which would give null, are never requested.
 */
package com.zalvafen.smartcity.third.hbl.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalvafen.smartcity.third.hbl.android.fragment.OverdueListFragment;

public class OverduePagerAdapter extends FragmentPagerAdapter {

	public OverduePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		OverdueListFragment fragment = null;
		switch (position) {
		case 0:
			fragment = new OverdueListFragment("getOverdueLoanList", 0);
			break;
		case 1:
			fragment = new OverdueListFragment("getOverdueInAWeekLoanList", 1);
			break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return 2;
	}
}
