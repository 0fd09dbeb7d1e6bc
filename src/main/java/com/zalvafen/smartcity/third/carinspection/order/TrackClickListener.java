package com.zalvafen.smartcity.third.carinspection.order;

import android.view.View;

/**
 * 回到车辆当前位置，并继续跟随
 */
class TrackClickListener implements View.OnClickListener {
	final CarLocation activity;

	TrackClickListener(CarLocation activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.traceShown = false;
		activity.followCar = true;
		activity.locationPollTask = new LocationPollTask(activity);
		activity.locationPollTask.start();
	}
}
