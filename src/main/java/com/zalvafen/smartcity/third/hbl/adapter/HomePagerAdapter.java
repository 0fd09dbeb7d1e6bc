/*
 * Supplies the two pages of a fragment pager: page 0 is a new ProductListFragment and page 1 is a
 * new SummaryFragment. getCount fixes the page count at two, so getItem is asked only for those
 * positions; any other position would return null.
 */
package com.zalvafen.smartcity.third.hbl.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalvafen.smartcity.third.hbl.android.fragment.ProductListFragment;
import com.zalvafen.smartcity.third.hbl.android.fragment.SummaryFragment;

public class HomePagerAdapter extends FragmentPagerAdapter {

	public HomePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = new ProductListFragment();
			break;
		case 1:
			fragment = new SummaryFragment();
			break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return 2;
	}
}
