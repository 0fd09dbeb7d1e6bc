/*
 * Marks which of the publish screen's three pager pages is shown by swapping tabOne, tabTwo and
 * tabThree between the choose and unchoose radio drawables; only page selection is handled.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.support.v4.view.ViewPager;

import com.zalvafen.smartcity.R;

class TransTabSelectRunnable implements ViewPager.OnPageChangeListener {
	final CollegeWeiboPublishActivity activity;


	TransTabSelectRunnable(CollegeWeiboPublishActivity activity) {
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
		// Exactly one tab gets traffic_radio_choose, so page 1 sets tabTwo chosen and the other
		// two unchosen; a position outside 0 to 2 leaves all three as they were.
		switch (position) {
		case 0:
			activity.tabOne.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.traffic_radio_choose));
			activity.tabTwo.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.traffic_radio_unchoose));
			activity.tabThree.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.traffic_radio_unchoose));
			break;
		case 1:
			activity.tabOne.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.traffic_radio_unchoose));
			activity.tabTwo.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.traffic_radio_choose));
			activity.tabThree.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.traffic_radio_unchoose));
			break;
		case 2:
			activity.tabOne.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.traffic_radio_unchoose));
			activity.tabTwo.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.traffic_radio_unchoose));
			activity.tabThree.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.traffic_radio_choose));
			break;
		}
	}

}
