/*
 * Tapping this tab label scrolls the comment management pager to page 0 with a smooth animation.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.comment;

import android.view.View;

class TabZeroClickListener implements View.OnClickListener {
	final RightMenuUserCommentManagement outer;

	TabZeroClickListener(RightMenuUserCommentManagement act) {
		this.outer = act;
	}

	@Override
	public void onClick(View v) {
		outer.viewPager.setCurrentItem(0, true);
	}
};
