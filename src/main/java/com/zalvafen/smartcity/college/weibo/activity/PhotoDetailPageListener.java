/*
 * Records the page the user lands on in activity.index, which PhotoDetailDeleteListener uses to
 * choose the photo to delete; scroll events are ignored.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.support.v4.view.ViewPager;

class PhotoDetailPageListener implements ViewPager.OnPageChangeListener {
	final CollegeWeiboPublishPhotoDetailActivity activity;

	PhotoDetailPageListener(CollegeWeiboPublishPhotoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		activity.index = position;
	}

}
