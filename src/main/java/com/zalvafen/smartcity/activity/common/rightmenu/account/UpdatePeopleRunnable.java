package com.zalvafen.smartcity.activity.common.rightmenu.account;

import com.zalvafen.smartcity.api.LicenceVehicleApi;

/**
 * 登录用户：把修改后的驾驶证保存到服务端
 */
class UpdatePeopleRunnable implements Runnable {

	final AccountTransAddPeopleActivity activity;

	UpdatePeopleRunnable(AccountTransAddPeopleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		LicenceVehicleApi.getInstance().editDrivingLicence(String.valueOf(activity.appGlobal.getUserId()), activity.id,
				activity.number, activity.fileNumber, activity.personName);
	}
}
