/*
 * Tapping this tab label scrolls the comment management pager to page 1 with a smooth animation.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.comment;

import android.view.View;

class TabOneClickListener implements View.OnClickListener {
	final RightMenuUserCommentManagement outer;

	TabOneClickListener(RightMenuUserCommentManagement act) {
		outer = act;
	}

	@Override
	public void onClick(View v) {
		outer.viewPager.setCurrentItem(1, true);
	}
};
