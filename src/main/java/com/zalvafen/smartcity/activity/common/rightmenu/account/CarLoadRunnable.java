package com.zalvafen.smartcity.activity.common.rightmenu.account;

import com.zalvafen.smartcity.api.LicenceVehicleApi;

/**
 * 从服务端获取车辆
 */
class CarLoadRunnable implements Runnable {

	final AccountTransMainActivity activity;

	CarLoadRunnable(AccountTransMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.carList = LicenceVehicleApi.getInstance().getVehicles(String.valueOf(activity.appGlobal.getUserId()));
		activity.handler.sendEmptyMessage(4);
	}
}
