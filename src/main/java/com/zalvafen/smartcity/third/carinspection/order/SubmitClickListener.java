package com.zalvafen.smartcity.third.carinspection.order;

import android.view.View;
import android.widget.Toast;

/**
 * 提交代驾申请：读出表单，在工作线程中发送（Apply_Driver_Activity.run）
 */
class SubmitClickListener implements View.OnClickListener {
	final Apply_Driver_Activity activity;

	SubmitClickListener(Apply_Driver_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.driverName = activity.nameEdit.getText().toString().trim();
		activity.carNum = activity.carNumEdit.getText().toString().trim();
		activity.phoneNum = activity.phoneEdit.getText().toString().trim();
		activity.address = activity.addressEdit.getText().toString().trim();
		activity.time = activity.timeEdit.getText().toString().trim();
		if (activity.driverName.length() == 0 || activity.carNum.length() == 0 || activity.phoneNum.length() == 0
				|| activity.address.length() == 0 || activity.time.length() == 0) {
			Toast.makeText(activity, "请填写完整的代驾信息", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.orderCode = activity.orderNum;
		// 工作线程只能启动一次
		if (activity.worker != null && activity.worker.getState() == Thread.State.NEW) {
			activity.worker.start();
		}
	}
}
