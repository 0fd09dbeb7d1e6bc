package com.zalvafen.smartcity.activity.common.rightmenu.account;

import com.zalvafen.smartcity.api.TrafficApi;

import java.util.Map;

/**
 * 按身份证号（驾驶证号）和档案编号查询驾驶证：0 查到（obj为姓名），1 查不到
 */
class PeopleAddThread extends Thread {

	final AccountTransAddPeopleActivity activity;
	private final String number;
	private final String fileNumber;

	PeopleAddThread(AccountTransAddPeopleActivity activity, String number, String fileNumber) {
		this.activity = activity;
		this.number = number;
		this.fileNumber = fileNumber;
	}

	@Override
	public void run() {
		Map driver = null;
		try {
			driver = TrafficApi.getInstance().getDriverInfo(number, fileNumber);
		} catch (Exception e) {
		}
		if (driver == null) {
			activity.handler.sendEmptyMessage(1);
			return;
		}
		activity.number = number;
		activity.fileNumber = fileNumber;
		activity.personName = (String) driver.get("name");
		activity.handler.sendEmptyMessage(0);
	}
}
