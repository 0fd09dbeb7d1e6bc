package com.zalvafen.smartcity.third.carinspection.order;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

/**
 * 提交代驾申请的进度：0 显示，1 关闭
 */
class ProgressHandler extends Handler {
	final Apply_Driver_Activity activity;

	ProgressHandler(Apply_Driver_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.progressDialog = new ProgressDialog(activity);
			activity.progressDialog.setMessage("正在提交...");
			activity.progressDialog.show();
			break;
		case 1:
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			break;
		}
		super.handleMessage(msg);
	}
}
