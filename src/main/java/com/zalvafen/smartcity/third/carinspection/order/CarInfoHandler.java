package com.zalvafen.smartcity.third.carinspection.order;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 车辆详情结果：1 显示，2 数据有误，3 网络连接失败
 */
class CarInfoHandler extends Handler {
	final CarInforActivity activity;

	CarInfoHandler(CarInforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loader = null;
		switch (msg.what) {
		case 1:
			activity.fillViews();
			break;
		case 2:
			Toast.makeText(activity, "车辆信息有误", Toast.LENGTH_SHORT).show();
			break;
		case 3:
			Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
			break;
		}
		super.handleMessage(msg);
	}
}
