/*
 * Serves a list of fragments to a view pager, one page per entry in list order.
 */
package com.zalvafen.smartcity.college.weibo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class WeiboPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	List fragments = new ArrayList();
	
	public WeiboPagerAdapter(FragmentManager fm, List fragments) {
		super(fm);
		// The list passed in replaces the empty default, so the caller's list decides the page
		// count.
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int index) {
		return (Fragment) fragments.get(index);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
