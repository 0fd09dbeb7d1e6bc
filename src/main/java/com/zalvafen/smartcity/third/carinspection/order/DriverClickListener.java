package com.zalvafen.smartcity.third.carinspection.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Passes driverId under "driverid". The value is null until run() has reported an arranged order.
 */
class DriverClickListener implements View.OnClickListener {

	final OrderInforActivity activity;

	DriverClickListener(OrderInforActivity paramOrderInforActivity) {
		activity = paramOrderInforActivity;
	}

	@Override
	public void onClick(View v) {
		Bundle localBundle1 = new Bundle();
		localBundle1.putString("driverid", activity.driverId);
		Intent localIntent1 = new Intent(activity, CarLocation.class);
		localIntent1.putExtras(localBundle1);
		activity.startActivity(localIntent1);
	}
}
