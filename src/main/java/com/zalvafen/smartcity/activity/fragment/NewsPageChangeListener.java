package com.zalvafen.smartcity.activity.fragment;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.zalvafen.smartcity.fragment.autocreateview.BaseFragment;

/**
 * Reacts only to page selection in NewsMainActivity's pager; the scroll callbacks are left empty.
 */
class NewsPageChangeListener implements OnPageChangeListener {

	NewsPageChangeListener(NewsMainActivity activity) {
		this.activity = activity;
	}

	final NewsMainActivity activity;

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float arg1, int arg2) {

	}

	// page selected
	@Override
	public void onPageSelected(int position) {
		// pageIndex is updated before message 2 goes to tabHandler; then the selected page's
		// fragment is cast to BaseFragment and loadData is called on every selection, not only the
		// first.
		activity.pageIndex = position;
		activity.tabHandler.sendEmptyMessage(2);
		((BaseFragment) activity.pagerAdapter.getItem(position)).loadData();
	}

}
