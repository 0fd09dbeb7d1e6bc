package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.content.Intent;

import com.zalvafen.smartcity.api.LicenceVehicleApi;
import com.zalvafen.smartcity.bean.trans.DrivingLicence;

import java.util.Map;

/**
 * 登录用户：把驾驶证保存到服务端
 */
class AddPeopleRunnable implements Runnable {

	final AccountTransAddPeopleActivity activity;

	AddPeopleRunnable(AccountTransAddPeopleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map result = LicenceVehicleApi.getInstance().addDrivingLicence(String.valueOf(activity.appGlobal.getUserId()),
				activity.number, activity.fileNumber, activity.personName);
		if (result == null || !"1".equals(result.get("ret"))) {
			activity.handler.sendEmptyMessage(3);
			return;
		}
		DrivingLicence licence = (DrivingLicence) result.get("data");
		Intent intent = activity.getIntent();
		intent.putExtra("id", licence.getId());
		intent.putExtra("number", licence.getNumber());
		intent.putExtra("filenumber", licence.getFileNumber());
		intent.putExtra("name", licence.getName());
		activity.handler.sendEmptyMessage(2);
	}
}
