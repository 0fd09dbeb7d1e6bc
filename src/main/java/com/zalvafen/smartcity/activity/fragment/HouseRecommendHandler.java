/*
 * Handles house search results for HouseMainActivity. Code 0 with a list shows it and moves
 * scrollLayout to screen 1, while a null list or code 1 shows a failure toast.
 */
package com.zalvafen.smartcity.activity.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.smartcity.bean.house.HouseListDataStruct;

class HouseRecommendHandler extends Handler {
	final HouseMainActivity activity;

	HouseRecommendHandler(HouseMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			HouseListDataStruct houses = (HouseListDataStruct) message.obj;
			if (houses == null) {
				Toast.makeText(this.activity.context, "获取推荐信息失败！", 1000).show();
			} else {
				this.activity.showHouseList(houses);
				this.activity.scrollLayout.snapToScreen(1);
			}
		// Case 0 falls into default, which only breaks, so the code 1 toast is not shown a second
		// time.
		default:
			break;
		case 1:
			Toast.makeText(this.activity.context, "获取推荐信息失败！", 1000).show();
		}

	}
}
