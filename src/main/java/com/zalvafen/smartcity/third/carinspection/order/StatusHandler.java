/*
 * Applies the results of the arrangement query on the main thread and always drops arrangeThread
 * first. Message 1 redraws the view from fields run() already set. Messages 2 and 3 first reset
 * arranged to false. Message 4 shows the driver's name from msg.obj.
 */
package com.zalvafen.smartcity.third.carinspection.order;

import android.os.Handler;
import android.os.Message;

class StatusHandler extends Handler {

	final OrderInforActivity activity;

	StatusHandler(OrderInforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.arrangeThread != null) {
			activity.arrangeThread = null;
		}
		switch (msg.what) {
		case 1:
			activity.updateArrangeView();
			break;
		case 2:
			activity.arranged = false;
			activity.updateArrangeView();
			break;
		case 3:
			activity.arranged = false;
			activity.updateArrangeView();
			break;
		case 4:
			activity.driverNameText.setText("司机：" + msg.obj.toString());
		}
		super.handleMessage(msg);
	}
}
