package com.zalvafen.smartcity.college.market.fragments;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.college.market.activitys.ItemPublishActivity;

/**
 * 发布按钮：打开发布物品页面
 */
class AddClickListener implements View.OnClickListener {

	final MainMarketActivity activity;

	AddClickListener(MainMarketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ItemPublishActivity.class));
	}
}
