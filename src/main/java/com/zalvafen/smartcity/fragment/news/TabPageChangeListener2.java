package com.zalvafen.smartcity.fragment.news;

import android.support.v4.view.bc;

class TabPageChangeListener2 implements bc {
	final NewsWeiboFragment fragment;

	TabPageChangeListener2(NewsWeiboFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(int position) {
		this.fragment.selectedPage = position;
		new Thread(this.fragment.pageRefreshRunnable).start();
	}

	@Override
	public void a(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void b(int state) {
	}
}
