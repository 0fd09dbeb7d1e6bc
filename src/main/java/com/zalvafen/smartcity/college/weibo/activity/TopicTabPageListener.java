/*
 * Keeps the topic list's two tabs in step with its pager. While the pager scrolls, the cursor's
 * left margin slides across half the screen width. When a page is selected, the tab colors are
 * reset, that tab turns blue and tabIndex is stored.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.LinearLayout;

/**
 * 判断滑动以及滑动动画
 * 
 */
class TopicTabPageListener implements ViewPager.OnPageChangeListener {
	final CollegeWeiboTopicListActivity activity;

	TopicTabPageListener(CollegeWeiboTopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.cursor.getLayoutParams();
		Log.d("offset:", "" + positionOffset);

		/** 逐渐偏移至选中状态 **/
		if (activity.tabIndex == 0 && position == 0) {
			params.leftMargin = (int) (positionOffset * (activity.screenWidth * 1.0 / 2) + activity.tabIndex
					* (activity.screenWidth / 2));
		}
		/** 逐渐偏移至未选中状态 **/
		else if (activity.tabIndex == 1 && position == 0) {
			// This equals offset * width / 2 up to rounding: offset 0.25 gives -0.75 * 540 + 540 =
			// 135. The second term uses integer division, so an odd width loses half a pixel.
			params.leftMargin = (int) (-(1 - positionOffset) * (activity.screenWidth * 1.0 / 2) + activity.tabIndex
					* (activity.screenWidth / 2));
		}

		activity.cursor.setLayoutParams(params);
	}

	@Override
	public void onPageSelected(int position) {
		activity.resetTabColors();
		switch (position) {
		case 0:
			activity.hotTab.setTextColor(Color.BLUE);
			break;
		case 1:
			activity.latestTab.setTextColor(Color.BLUE);
			break;
		}

		// tabIndex changes only here, so onPageScrolled uses the page that was selected before the
		// current drag.
		activity.tabIndex = position;
	}
}
