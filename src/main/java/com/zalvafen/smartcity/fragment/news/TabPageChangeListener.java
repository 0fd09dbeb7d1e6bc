/*
 * When the pager settles on page i, highlights tab i through NewsFragment.selectTab and sets the
 * pager's current item to i. The scroll callbacks are empty.
 */
package com.zalvafen.smartcity.fragment.news;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class TabPageChangeListener
	implements OnPageChangeListener
{

	TabPageChangeListener(NewsFragment fragment)
	{
		this.fragment = fragment;
	}

	public void onPageScrolled(int position, float f, int flag)
	{
	}

	public void onPageSelected(int i)
	{
		NewsFragment.selectTab(fragment, i);
		fragment.viewPager.setCurrentItem(i);
	}

	public void onPageScrollStateChanged(int arg)
	{
	}

	final NewsFragment fragment;
}
