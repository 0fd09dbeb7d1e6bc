package com.zalvafen.smartcity.activity.fragment;

import android.support.v4.view.bc;

import com.zalvafen.smartcity.fragment.autocreateview.BaseFragment;

class NewsPageChangeListener implements bc {

	NewsPageChangeListener(NewsMainActivity activity) {
		this.activity = activity;
	}

	final NewsMainActivity activity;

	@Override
	public void b(int state) {

	}

	@Override
	public void a(int position, float arg1, int arg2) {

	}

	// page selected
	@Override
	public void a(int position) {
		// pageIndex is updated before tabHandler is notified. The cast needs every page to be a
		// BaseFragment.
		activity.pageIndex = position;
		activity.tabHandler.sendEmptyMessage(2);
		((BaseFragment) activity.pagerAdapter.a(position)).loadData();
	}

}
