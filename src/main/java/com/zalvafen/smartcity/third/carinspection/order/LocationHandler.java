package com.zalvafen.smartcity.third.carinspection.order;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 代驾司机位置的结果：1 带轨迹（obj）时画轨迹，否则标出当前位置；2 获取失败
 */
class LocationHandler extends Handler {
	final CarLocation activity;

	LocationHandler(CarLocation activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (msg.obj != null) {
				activity.showTrace(msg.obj.toString());
			} else {
				activity.showMarker();
			}
			break;
		case 2:
			Toast.makeText(activity, "暂时无法获取司机位置", Toast.LENGTH_SHORT).show();
			break;
		}
		super.handleMessage(msg);
	}
}
