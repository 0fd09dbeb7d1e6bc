/*
 * Background task that refreshes the UserSession, searches houses through HouseApi around a fixed
 * coordinate pair, and reports to the activity's refreshHandler with code 0 and the result, or
 * code 1 if anything throws.
 */
package com.zalvafen.smartcity.activity.fragment;

import android.os.Message;

import com.zalvafen.smartcity.api.HouseApi;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.house.HouseListDataStruct;

class HouseListLoader implements Runnable {
	final HouseMainActivity activity;

	HouseListLoader(HouseMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		UserSession session = UserSession.getInstance();
		session.refresh();
		HouseApi api = HouseApi.getInstance();

		try {
			// Fixed search coordinates; without them the search runs unlimited
			double coordX = 29.58;
			double coordY = 113.41;

			HouseListDataStruct houses;
			// With 29.58 and 113.41 this test is true, so the search is limited to 10 results
			// around that point; a zero in either value would select the call that passes -1 for
			// coordinates and count.
			if (coordX != 0.0 && coordY != 0.0) {
				houses = api.searchHouses("", 0, -1, -1, 1, -1, -1, -1,
						coordX, coordY, 10);
			} else {
				houses = api.searchHouses("", 0, -1, -1, 1, -1, -1, -1,
						-1.0, -1.0, -1);
			}

			Message message = this.activity.pageHandler.obtainMessage();
			message.what = 0;
			message.obj = houses;
			this.activity.refreshHandler.sendMessage(message);
		} catch (Exception e) {
			this.activity.refreshHandler.sendEmptyMessage(1);
		}

	}
}
