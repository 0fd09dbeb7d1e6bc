package com.zalvafen.smartcity.college.guidemap.activitys;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.activity.common.usercenter.UserCenterLoginZHHBActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.weibo.activity.CollegeWeiboPublishActivity;

/**
 * 评论这个地点（需登录）：发布页的结果（请求码 99）回到详情页，加到评论列表的最前面
 */
class DetailHeaderClickListener implements View.OnClickListener {

	final CollegeAMapPoiDetailActivity activity;

	DetailHeaderClickListener(CollegeAMapPoiDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!UserSession.getInstance().isLoggedIn()) {
			activity.startActivity(new Intent(activity, UserCenterLoginZHHBActivity.class));
			return;
		}
		Intent intent = new Intent(activity, CollegeWeiboPublishActivity.class);
		intent.putExtra("category", 6);
		intent.putExtra("objective", 0);
		intent.putExtra("parent", (long) activity.poiId);
		activity.startActivityForResult(intent, 99);
	}
}
