package com.zalvafen.smartcity.third.carinspection.order;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.bean.global.UserSession;

/**
 * 地图选址：以当前定位到的地址作为交车地点
 */
class MapOpenClickListener implements View.OnClickListener {
	final Apply_Driver_Activity activity;

	MapOpenClickListener(Apply_Driver_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UserSession session = UserSession.getInstance();
		if (session.getLocation().length() == 0) {
			Toast.makeText(activity, "暂时无法定位，请填写交车地点", Toast.LENGTH_SHORT).show();
		} else {
			activity.addressEdit.setText(session.getLocation());
			activity.coordinate = session.getLatitude() + ";" + session.getLongitude();
		}
	}
}
