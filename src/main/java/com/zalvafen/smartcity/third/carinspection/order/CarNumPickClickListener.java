package com.zalvafen.smartcity.third.carinspection.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * 从订单的车牌号（以逗号分隔）中选择一个填入车牌号框
 */
class CarNumPickClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	final Apply_Driver_Activity activity;
	private String[] carNums = new String[0];

	CarNumPickClickListener(Apply_Driver_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.carNums != null) {
			carNums = activity.carNums.split(",");
		}
		new AlertDialog.Builder(activity).setTitle("选择车牌号").setItems(carNums, this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.carNumEdit.setText(carNums[which]);
	}
}
