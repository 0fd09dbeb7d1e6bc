/*
 * Runnable that calls refreshComments on the detail activity, on whichever thread runs it.
 */
package com.zalvafen.smartcity.college.weibo.activity;

class RefreshCommentsRunnable implements Runnable {
	final CollegeWeiboDetailActivity activity;

	RefreshCommentsRunnable(CollegeWeiboDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshComments();
	}
}
