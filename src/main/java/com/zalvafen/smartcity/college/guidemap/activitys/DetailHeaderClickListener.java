package com.zalvafen.smartcity.college.guidemap.activitys;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.college.weibo.activity.CollegeWeiboPublishActivity;

/**
 * 评论这个地点：发布页的结果（请求码 99）回到详情页，加到评论列表的最前面
 */
class DetailHeaderClickListener implements View.OnClickListener {

	final CollegeAMapPoiDetailActivity activity;

	DetailHeaderClickListener(CollegeAMapPoiDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CollegeWeiboPublishActivity.class);
		intent.putExtra("category", 6);
		intent.putExtra("objective", 0);
		intent.putExtra("parent", (long) activity.poiId);
		activity.startActivityForResult(intent, 99);
	}
}
