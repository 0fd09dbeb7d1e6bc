/*
 * Closes the weibo detail screen on click.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.view.View;

class WeiboDetailBackClickListener implements View.OnClickListener {
	final CollegeWeiboDetailActivity activity;

	WeiboDetailBackClickListener(CollegeWeiboDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
