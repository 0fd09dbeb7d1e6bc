package com.zalvafen.smartcity.activity.common.rightmenu.account;

import com.zalvafen.smartcity.api.LicenceVehicleApi;

/**
 * 登录用户：把修改后的车辆保存到服务端，未保存时发3（保存失败）
 */
class CarUpdateThread extends Thread {

	final AccountTransAddCarActivity activity;
	private final String regDate;
	private final String userName;

	CarUpdateThread(AccountTransAddCarActivity activity, String regDate, String userName) {
		this.activity = activity;
		this.regDate = regDate;
		this.userName = userName;
	}

	@Override
	public void run() {
		if (LicenceVehicleApi.getInstance().editVehicle(String.valueOf(activity.appGlobal.getUserId()), activity.carId,
				activity.numberEdit.getText().toString(), activity.userIdEdit.getText().toString(),
				activity.carTypeCode, userName, regDate) != 1) {
			activity.handler.sendEmptyMessage(3);
		}
	}
}
