/*
 * Supplies two pager pages: a new PrelendFragment at position 0 and a new PrelendListFragment at
 * position 1. getCount returns two, so only these positions are requested; any other position
 * would give null.
 */
package com.zalvafen.smartcity.third.hbl.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalvafen.smartcity.third.hbl.android.fragment.PrelendFragment;
import com.zalvafen.smartcity.third.hbl.android.fragment.PrelendListFragment;

public class PrelendPagerAdapter extends FragmentPagerAdapter {

	public PrelendPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = new PrelendFragment();
			break;
		case 1:
			fragment = new PrelendListFragment();
			break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return 2;
	}
}
