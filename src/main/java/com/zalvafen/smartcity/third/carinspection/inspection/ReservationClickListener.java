/*
 * Click handler for booking at the location being shown. A user who is not logged in is sent to
 * login; a logged-in user gets ReservationActivity with the activity's itemId as the "id" extra.
 */
package com.zalvafen.smartcity.third.carinspection.inspection;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.third.carinspection.utils.LoginUtil;

class ReservationClickListener implements OnClickListener{
	final LocationInforActivity activity;
	ReservationClickListener(LocationInforActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (!UserSession.getInstance().isLoggedIn()) {
			LoginUtil.startLogin(activity, -1);
		} else {
			Intent intent = new Intent(activity, ReservationActivity.class);
			intent.putExtra("id", activity.itemId);
			activity.startActivity(intent);
		}
	}
}
