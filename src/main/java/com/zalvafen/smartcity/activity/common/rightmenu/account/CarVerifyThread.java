package com.zalvafen.smartcity.activity.common.rightmenu.account;

import com.zalvafen.smartcity.api.LicenceVehicleApi;

import java.util.Map;

/**
 * 按车牌、号牌种类和身份证号查询车辆：0 查到（obj为车主和登记日期），1 查不到
 */
class CarVerifyThread extends Thread {

	final AccountTransAddCarActivity activity;
	private final String number;
	private final String type;
	private final String userId;

	CarVerifyThread(AccountTransAddCarActivity activity, String number, String type, String userId) {
		this.activity = activity;
		this.number = number;
		this.type = type;
		this.userId = userId;
	}

	@Override
	public void run() {
		Map record = LicenceVehicleApi.getInstance().queryVehicle(number, userId, type);
		activity.handler.obtainMessage(record != null ? 0 : 1, record).sendToTarget();
	}
}
