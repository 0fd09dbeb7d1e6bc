/*
 * Keeps the tab labels and the cursor in step with the pager. On selection it colors the chosen
 * label blue and records currentPage. While swiping it moves the cursor by setting its left
 * margin.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.comment;

import android.graphics.Color;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.widget.LinearLayout;

// 切换Fragment
class TabPageChangeListener implements OnPageChangeListener {
	final RightMenuUserCommentManagement outer;

	TabPageChangeListener(RightMenuUserCommentManagement act) {
		outer = act;
	}

	@Override
	public void onPageSelected(int position) {
		outer.resetTabColors();
		switch (position) {
		case 0:
			outer.tabZero.setTextColor(Color.BLUE);
			break;
		case 1:
			outer.tabOne.setTextColor(Color.BLUE);
			break;
		case 2:
			outer.tabTwo.setTextColor(Color.BLUE);
			break;
		default:
			break;
		}
		// Recorded after recoloring; onPageScrolled reads it to pick its formula.
		outer.currentPage = position;
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPx) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) outer.cursor
				.getLayoutParams();
		Log.e("offset:", offset + "");
		// The margin is currentPage thirds plus the swipe fraction of a third; for example, width
		// 1080, page 0 and offset 0.5 give 180 px. Going back from page 1 to page 0, -(1-offset)
		// thirds plus one third with offset 0.25 gives 90 px.
		if (outer.currentPage == 0 && position == 0) {
			// ①在第一列屏幕滑动
			layoutParams.leftMargin = (int) (offset
					* (outer.screenWidth * 1.0 / 3.0)
					+ outer.currentPage * (outer.screenWidth / 3));
		} else if (outer.currentPage == 1 && position == 0) {
			// ②从第二列向第一列滑动
			layoutParams.leftMargin = (int) (-(1 - offset)
					* (outer.screenWidth * 1.0 / 3.0)
					+ outer.currentPage * (outer.screenWidth / 3));
		}
		else if (outer.currentPage == 1 && position == 1) {
			// ①在第二列屏幕滑动
			layoutParams.leftMargin = (int) (offset
					* (outer.screenWidth * 1.0 / 3.0)
					+ outer.currentPage * (outer.screenWidth / 3));
		} else if (outer.currentPage == 2 && position == 1) {
			// ②从第三列向第二列滑动
			layoutParams.leftMargin = (int) (-(1 - offset)
					* (outer.screenWidth * 1.0 / 3.0)
					+ outer.currentPage * (outer.screenWidth / 3));
		}
		outer.cursor.setLayoutParams(layoutParams);
	}

	@Override
	public void onPageScrollStateChanged(int position) {

	}
};
