/*
 * Records the header content's laid-out height as the pull distance that arms a refresh, then
 * unregisters itself so the height is taken only once.
 */
package com.zalvafen.smartcity.third.college.widget.listrefresh;

import android.view.ViewTreeObserver;

/**
 * 头部布局监听
 */
class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ListViewRefresh listView;

	HeaderLayoutListener(ListViewRefresh listviewrefresh) {
		this.listView = listviewrefresh;
	}

	public void onGlobalLayout() {
		listView.headerTriggerHeight = listView.headerContent.getHeight();
		listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
