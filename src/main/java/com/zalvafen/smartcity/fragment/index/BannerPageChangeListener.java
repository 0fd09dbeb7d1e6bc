/*
 * Keeps the banner's title, dot indicators and auto-scroll timer in step with the ViewPager. Every
 * scroll callback restarts the timer, and each page selection maps the raw pager position onto a
 * real page with a modulo.
 */
package com.zalvafen.smartcity.fragment.index;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import com.zalvafen.smartcity.R;

class BannerPageChangeListener implements OnPageChangeListener {

	final IndexFragment2 fragment;

	BannerPageChangeListener(IndexFragment2 fragmentParam) {
		fragment = fragmentParam;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		fragment.restartBannerScroll();
	}

	@Override
	public void onPageSelected(int position) {
		fragment.currentPage = position % fragment.pageViews.size();
		// Pager positions grow past the page count, so each index is reduced modulo
		// pageViews.size(), e.g. with 3 pages position 7 shows title and dot 1.
		fragment.titleView.setText(fragment.imageTitles[position
				% fragment.pageViews.size()]);
		((View) fragment.indicatorViews
				.get(fragment.bannerIndex % fragment.pageViews.size()))
				.setBackgroundResource(R.drawable.dot_normal);
		((View) fragment.indicatorViews
				.get(position % fragment.pageViews.size()))
				.setBackgroundResource(
						R.drawable.dot_focused);
		// The raw position is kept so the next selection can reset the dot focused now.
		fragment.bannerIndex = position;
	}

}
