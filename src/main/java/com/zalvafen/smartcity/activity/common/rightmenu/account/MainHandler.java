package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * 0/1: 显示驾驶证列表；4/5: 显示车辆列表（1、5 为未登录）
 */
class MainHandler extends Handler {

	final AccountTransMainActivity activity;

	MainHandler(AccountTransMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
		case 1:
			if (activity.selectedTab == 0) {
				activity.setupAdapter(activity.peopleList == null ? new ArrayList() : activity.peopleList);
			}
			break;
		case 4:
		case 5:
			if (activity.selectedTab == 1) {
				activity.setupAdapter(activity.carList == null ? new ArrayList() : activity.carList);
			}
			break;
		}
		activity.deleteButton.setClickable(activity.peopleAdapter != null && activity.peopleAdapter.getCount() > 0);
	}
}
