/*
 * Keeps the image counter label in step with the pager. The label shows the selected page as a
 * one-based position over the total number of image URLs.
 */
package com.zalvafen.smartcity.college.guidemap.activitys;

import android.support.v4.view.ViewPager;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
	final CollegeDetailImageViewActivity	activity;

	ImagePageChangeListener(CollegeDetailImageViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// The position is zero-based, so selecting position 2 of five images shows 3/5.
		String text = (position + 1) + "/" + activity.imageUrls.length;
		activity.counterView.setText(text);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
}
