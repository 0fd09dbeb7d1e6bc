/*
 * Records the footer content's laid-out height as the pull distance that arms load-more, then
 * unregisters itself so the height is taken only once.
 */
package com.zalvafen.smartcity.third.college.widget.listrefresh;

import android.view.ViewTreeObserver;

/**
 * 底部布局监听
 */
class FooterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ListViewRefresh listView;

	FooterLayoutListener(ListViewRefresh listviewrefresh) {
		this.listView = listviewrefresh;
	}

	public void onGlobalLayout() {
		listView.footerTriggerHeight = listView.footerContent.getHeight();
		listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
