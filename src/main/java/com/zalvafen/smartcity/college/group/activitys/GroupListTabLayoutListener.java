/*
 * One-shot layout listener that scrolls the tab strip so a given tab is centered once it has been
 * laid out.
 */
package com.zalvafen.smartcity.college.group.activitys;

import android.view.ViewTreeObserver;
import android.widget.TextView;

class GroupListTabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final GroupListActivity activity;
	private final TextView tabView;
	
	GroupListTabLayoutListener(GroupListActivity activity, TextView tabView) {
		this.activity = activity;
		this.tabView = tabView;
	}

	@Override
	public void onGlobalLayout() {
		// Removed first so later layouts do not scroll again. Example: left 400, width 100 and
		// screen width 720 give 400 + 50 - 360 = 90.
		tabView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		// scroll so that the tab sits in the middle of the screen
		activity.tabScrollView.smoothScrollTo(
			tabView.getLeft() + tabView.getWidth() / 2 - activity.screenWidth / 2, 
			0
		);
	}
}
