package com.zalvafen.smartcity.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * count may exceed views.size(); positions wrap onto the list. An empty view list makes the modulo
 * divide by zero.
 */
public class BannerPagerAdapter extends PagerAdapter
{
	private int count = 0;
	private List views;
	
	public BannerPagerAdapter(List views, int count)
	{
		this.views = views;
		this.count = count;
	}

	@Override
	public Parcelable saveState()
	{
		// Nothing is saved; after recreation the pager rebuilds pages from count.
		return null;
	}

	// Pages repeat cyclically over the view list
	@Override
	public Object instantiateItem(View container, int position)
	{
		((ViewPager)container).addView((View)views.get(position%views.size()));
		// For example, with 3 views position 7 returns view 1. The returned object is the view
		// itself, so isViewFromObject compares identity.
		return views.get(position%views.size());
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {}

	@Override
	public void startUpdate(View container) {}

	@Override
	public void destroyItem(View container, int position, Object object)
	{
		((ViewPager)container).removeView((View)object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	@Override
	public int getCount()
	{
		// The pages on both sides of the current one are live at once, so wrapping needs three
		// views; with fewer, the pages don't wrap.
		return views.size() < 3 ? Math.min(count, views.size()) : count;
	}

	@Override
	public void finishUpdate(View container) {}
}
