/*
 * Opens CarLocation with the order's driverId under the key "driverid". driverId stays null until
 * OrderInforActivity.run() finds an arranged order, so the extra can be null.
 */
package com.zalvafen.smartcity.third.carinspection.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class DriverClickListener implements View.OnClickListener {

	final OrderInforActivity activity;

	DriverClickListener(OrderInforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle extras = new Bundle();
		extras.putString("driverid", activity.driverId);
		Intent intent = new Intent(activity, CarLocation.class);
		intent.putExtras(extras);
		activity.startActivity(intent);
	}
}
