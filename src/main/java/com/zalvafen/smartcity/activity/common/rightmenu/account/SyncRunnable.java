package com.zalvafen.smartcity.activity.common.rightmenu.account;

import com.zalvafen.smartcity.api.LicenceVehicleApi;

/**
 * 把删除同步到服务端
 */
class SyncRunnable implements Runnable {

	final AccountTransMainActivity activity;

	SyncRunnable(AccountTransMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String userId = String.valueOf(activity.appGlobal.getUserId());
		String ids = activity.selectedTab == 0 ? activity.deletedPeopleIds : activity.deletedCarIds;
		for (String id : ids.split("\\|")) {
			if (activity.selectedTab == 0) {
				LicenceVehicleApi.getInstance().deleteDrivingLicence(userId, id);
			} else {
				LicenceVehicleApi.getInstance().deleteVehicle(userId, id);
			}
		}
	}
}
