/*
 * Tapping this tab label scrolls the comment management pager to page 2 with a smooth animation.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.comment;

import android.view.View;

class TabTwoClickListener implements View.OnClickListener {
	final RightMenuUserCommentManagement outer;

	TabTwoClickListener(RightMenuUserCommentManagement act) {
		this.outer = act;
	}

	@Override
	public void onClick(View v) {
		outer.viewPager.setCurrentItem(2, true);
	}
};
