package com.zalvafen.smartcity.fragment.news;

import android.support.v4.view.bc;

class TabPageChangeListener
	implements bc
{

	TabPageChangeListener(NewsFragment newsfragment)
	{
		fragment = newsfragment;
	}

	public void a(int position, float f, int flag)
	{
	}

	/**
	 * Highlights tab i and moves the pager to page i, keeping the two in step.
	 */
	public void a(int i)
	{
		NewsFragment.selectTab(fragment, i);
		fragment.viewPager.setCurrentItem(i);
	}

	public void b(int arg)
	{
	}

	final NewsFragment fragment;
}
