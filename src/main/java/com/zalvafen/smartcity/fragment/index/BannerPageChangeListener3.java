/*
 * Keeps the banner's dot row and title in step with the selected page, treating currentPage as the
 * previously selected index.
 */
package com.zalvafen.smartcity.fragment.index;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalvafen.smartcity.R;

import java.util.Map;

class BannerPageChangeListener3 implements ViewPager.OnPageChangeListener {

	final IndexAppFragment fragment;

	BannerPageChangeListener3(IndexAppFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// dotViews stays null when the first banner has one item, so no dots switch; otherwise the
		// old dot loses focus before currentPage moves.
		if (fragment.dotViews != null) {
			((View) fragment.dotViews.get(fragment.currentPage)).setBackgroundResource(R.drawable.dot_unfocus);
			((View) fragment.dotViews.get(position)).setBackgroundResource(R.drawable.dot_focus);
		}

		if (fragment.titleView != null) {
			fragment.titleView.setText(((Map) fragment.bannerItems.get((position))).get("title").toString());
		}
		fragment.currentPage = position;
	}
}
