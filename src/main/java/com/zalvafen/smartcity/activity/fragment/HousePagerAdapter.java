/*
 * Supplies the view pager with one fragment per entry of the activity's newsList:
 * SpecialTabFragment for type 2 entries, PlaceholderFragment for the rest, titled with the entry
 * title in upper case.
 */
package com.zalvafen.smartcity.activity.fragment;

import android.support.v4.app.Fragment;

import com.zalvafen.smartcity.bean.news.NewsInfoDataStruct;
import com.zalvafen.smartcity.fragment.autocreateview.PlaceholderFragment;
import com.zalvafen.smartcity.fragment.autocreateview.SpecialTabFragment;

class HousePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	final HouseMainActivity activity;

	public HousePagerAdapter(HouseMainActivity activity, android.support.v4.app.FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return this.activity.newsList.size();
	}

	@Override
	public Fragment getItem(int position) {
		// getCount equals the list size, so the modulo leaves position unchanged, e.g. position 3
		// of 5 gives index 3; an empty list would throw ArithmeticException here.
		int index = position % this.activity.newsList.size();
		NewsInfoDataStruct news = this.activity.newsList
				.get(index);
		// Creating the fragment whose id equals secondIndex also sets pendingTab to its position.
		if (this.activity.secondIndex == news.id) {
			this.activity.pendingTab = position;
		}

		Fragment fragment;
		if (2 == news.type) {
			fragment = SpecialTabFragment.newInstance(news.title);
		} else {
			fragment = PlaceholderFragment.newInstance(news.title);
		}

		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		int index = position % this.activity.newsList.size();
		NewsInfoDataStruct news = this.activity.newsList
				.get(index);
		return news.title.toUpperCase();
	}
}
