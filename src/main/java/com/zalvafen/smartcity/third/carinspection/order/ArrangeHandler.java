/*
 * Switches the order screen's driver label and select-driver button on the main thread. Message 1
 * marks a driver as chosen with a green label and hides the button. Message 2 marks none chosen
 * with a red label and shows the button. Other values change nothing.
 */
package com.zalvafen.smartcity.third.carinspection.order;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalvafen.smartcity.R;

class ArrangeHandler extends Handler {

	final OrderInforActivity activity;

	ArrangeHandler(OrderInforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.driverStatusText.setText("已选代驾");
			activity.driverStatusText.setBackgroundResource(R.drawable.all_select_notice_green_2);
			activity.selectDriverButton.setVisibility(View.INVISIBLE);
			break;
		case 2:
			activity.driverStatusText.setText("未选代驾");
			activity.driverStatusText.setBackgroundResource(R.drawable.order_item_red_backgroud);
			activity.selectDriverButton.setVisibility(View.VISIBLE);
			break;
		}
		super.handleMessage(msg);
	}
}
