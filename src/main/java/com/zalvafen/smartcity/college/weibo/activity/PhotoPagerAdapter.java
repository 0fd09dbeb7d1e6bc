/*
 * Pager adapter over a list of ready-made page views, each view serving as its own page key.
 * Because getItemPosition returns POSITION_NONE, every notifyDataSetChanged makes the pager drop
 * and re-add all pages, so a removed view disappears.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class PhotoPagerAdapter extends PagerAdapter {
	final CollegeWeiboPublishPhotoDetailActivity activity;

	private ArrayList pages; // 用于存放pageview的列表
	/**
	 * Cached from pages.size() and updated only in the constructor and in setPages, so any change
	 * to the list must be followed by setPages.
	 */
	private int pageCount = 0;// pageview总数

	public PhotoPagerAdapter(CollegeWeiboPublishPhotoDetailActivity activity, ArrayList pages) {
		this.activity = activity;
		this.pages = pages;
		pageCount = (pages == null ? 0 : pages.size());
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// The modulo leaves positions below pageCount unchanged. If addView fails, for example
		// because the view still has a parent, the exception is swallowed and the view is still
		// returned.
		try {
			((ViewPager) container).addView((View) pages.get(position % pageCount), 0);
		} catch (Exception e) {
		}
		return pages.get(position % pageCount);
	}// 初始化position位置的界面view

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) pages.get(position % pageCount));
	}// 销毁position位置的界面

	public void setPages(ArrayList pages) {
		this.pages = pages;
		pageCount = (pages == null ? 0 : pages.size());
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// True only for the same object, since instantiateItem returns the page view itself.
		return view == object;
	}

	@Override
	public int getCount() {
		return pageCount;
	}// 返回界面数
}
