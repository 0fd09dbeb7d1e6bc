package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

/**
 * 1: 户号已加载，填入两个下拉框
 */
class BillHandler extends Handler {

	final RightMenuUserBillActivity activity;

	BillHandler(RightMenuUserBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.waterAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.waterLabels);
			activity.waterSpinner.setAdapter(activity.waterAdapter);
			activity.powerAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.powerLabels);
			activity.powerSpinner.setAdapter(activity.powerAdapter);
			activity.waterLoaded = true;
			activity.powerLoaded = true;
			break;
		}
	}
}
