/*
 * Builds the two pages of a loan pager: position 0 creates a LoanListFragment and position 1
 * creates a RepaymentFragment. getCount returns two, so only these positions are requested; any
 * other position would yield null.
 */
package com.zalvafen.smartcity.third.hbl.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalvafen.smartcity.third.hbl.android.fragment.LoanListFragment;
import com.zalvafen.smartcity.third.hbl.android.fragment.RepaymentFragment;

public class LoanPagerAdapter extends FragmentPagerAdapter {

	public LoanPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = new LoanListFragment();
			break;
		case 1:
			fragment = new RepaymentFragment();
			break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return 2;
	}
}
