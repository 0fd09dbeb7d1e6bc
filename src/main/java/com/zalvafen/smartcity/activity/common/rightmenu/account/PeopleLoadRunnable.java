package com.zalvafen.smartcity.activity.common.rightmenu.account;

import com.zalvafen.smartcity.api.LicenceVehicleApi;

/**
 * 从服务端获取驾驶证
 */
class PeopleLoadRunnable implements Runnable {

	final AccountTransMainActivity activity;

	PeopleLoadRunnable(AccountTransMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.peopleList = LicenceVehicleApi.getInstance().getDrivingLicences(String.valueOf(activity.appGlobal.getUserId()));
		activity.handler.sendEmptyMessage(0);
	}
}
