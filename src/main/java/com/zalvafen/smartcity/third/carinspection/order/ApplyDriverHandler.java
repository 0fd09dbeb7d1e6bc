package com.zalvafen.smartcity.third.carinspection.order;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Handles any message by clearing worker, showing the toast for 1 or 2, and finishing the
 * activity, even for other what values.
 */
class ApplyDriverHandler extends Handler {

	final Apply_Driver_Activity activity;

	ApplyDriverHandler(Apply_Driver_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.worker != null) {
			activity.worker = null;
		}
		switch (msg.what) {
		case 1:
			Toast.makeText(activity, "提交成功，请等待系统安排！",
					Toast.LENGTH_LONG).show();
			break;
		case 2:
			Toast.makeText(activity, "代驾请求已提交，请等待系统安排！",
					Toast.LENGTH_LONG).show();
			break;
		}
		activity.finish();
		super.handleMessage(msg);
	}
}
