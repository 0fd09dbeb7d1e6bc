/*
 * Hides the keyboard and collapses the comment editor on any touch of the article view; returning
 * false leaves the event to the view.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.view.MotionEvent;
import android.view.View;

class NewsTouchListener implements View.OnTouchListener {
	final NewsDetailHandler handler;

	NewsTouchListener(NewsDetailHandler handler) {
		this.handler = handler;
	}

	@Override
	public boolean onTouch(View viewObject, MotionEvent motionObject) {
		this.handler.activity.inputMethodManager
				.hideSoftInputFromWindow(
						this.handler.activity.commentEditText
								.getWindowToken(), 0);
		this.handler.activity.commentLayout.setVisibility(View.GONE);
		this.handler.activity.commentBarLayout.setVisibility(View.VISIBLE);

		return false;
	}
}
