package com.zalvafen.smartcity.college.weibo.activity;

import android.content.Intent;
import android.view.View;

/**
 * 打开帖子详情，可看回复
 */
class MyPrevContentClickListener implements View.OnClickListener {

	final CollegeWeiboMyPrevActivity activity;

	MyPrevContentClickListener(CollegeWeiboMyPrevActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CollegeWeiboDetailActivity.class);
		intent.putExtra("item", activity.weiboItem);
		activity.startActivity(intent);
	}
}
