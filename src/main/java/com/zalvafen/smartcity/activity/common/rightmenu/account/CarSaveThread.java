package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.content.Intent;

import com.zalvafen.smartcity.api.LicenceVehicleApi;
import com.zalvafen.smartcity.bean.trans.CarTransRecord;

import java.util.Map;

/**
 * 登录用户：把车辆保存到服务端
 */
class CarSaveThread extends Thread {

	final AccountTransAddCarActivity activity;
	private final String regDate;
	private final String userName;

	CarSaveThread(AccountTransAddCarActivity activity, String regDate, String userName) {
		this.activity = activity;
		this.regDate = regDate;
		this.userName = userName;
	}

	@Override
	public void run() {
		String userId = activity.userIdEdit.getText().toString();
		Map result = LicenceVehicleApi.getInstance().addVehicle(String.valueOf(activity.appGlobal.getUserId()),
				activity.numberEdit.getText().toString(), userId, userName, regDate, activity.carTypeCode);
		if (result == null || !"1".equals(result.get("ret"))) {
			activity.handler.sendEmptyMessage(3);
			return;
		}
		CarTransRecord car = (CarTransRecord) result.get("data");
		Intent intent = activity.getIntent();
		intent.putExtra("id", car.getId());
		intent.putExtra("number", car.getNumber());
		intent.putExtra("userid", userId);
		intent.putExtra("username", userName);
		intent.putExtra("reg_date", regDate);
		intent.putExtra("type", activity.carTypeCode);
		activity.handler.sendEmptyMessage(2);
	}
}
