package com.zalvafen.smartcity.activity.common.rightmenu.account;

import com.zalvafen.smartcity.api.LicenceVehicleApi;

/**
 * 重新从服务端获取车辆和驾驶证
 */
class RefreshRunnable implements Runnable {

	final AccountTransMainActivity activity;

	RefreshRunnable(AccountTransMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String userId = String.valueOf(activity.appGlobal.getUserId());
		activity.carList = LicenceVehicleApi.getInstance().getVehicles(userId);
		activity.peopleList = LicenceVehicleApi.getInstance().getDrivingLicences(userId);
		activity.handler.sendEmptyMessage(activity.selectedTab == 0 ? 0 : 4);
	}
}
