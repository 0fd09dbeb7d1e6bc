package com.zalvafen.smartcity.college.personalcenter.activitys;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.college.market.activitys.ItemPublishActivity;

/**
 * 发布按钮：打开发布物品页面
 */
class AddItemClickListener implements View.OnClickListener {

	final PersonalCenterItemActivity activity;

	AddItemClickListener(PersonalCenterItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ItemPublishActivity.class));
	}
}
