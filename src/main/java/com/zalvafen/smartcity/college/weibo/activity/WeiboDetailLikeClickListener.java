/*
 * Opens the friend detail for the weibo's author; userId must parse as an int, or parseInt throws
 * NumberFormatException.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.view.View;

class WeiboDetailLikeClickListener implements View.OnClickListener {
	final CollegeWeiboDetailActivity activity;

	WeiboDetailLikeClickListener(CollegeWeiboDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openFriendDetail(Integer.parseInt(activity.weiboItem.userId));
	}
}
