/*
 * Opens the house detail screen when a marker's info window is tapped, using the LocationPoint
 * stored for that marker's id.
 */
package com.zalvafen.smartcity.activity.common;

import android.content.Intent;

import com.amap.api.maps2d.AMap.OnInfoWindowClickListener;
import com.amap.api.maps2d.model.Marker;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.house.HouseDetailAMapActivity;
import com.zalvafen.smartcity.bean.trans.LocationPoint;

class PoiMapSingleInfoClickListener implements OnInfoWindowClickListener {

	final PoiMapInfoSingleActivity activity;

	PoiMapSingleInfoClickListener(PoiMapInfoSingleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		// A marker with no stored point gives a null lp, and the extras below then throw.
		LocationPoint lp = (LocationPoint) this.activity.pointMap.get(marker
				.getId());

		Intent intent = new Intent();
		// Fields are reused: time as hid, lat as x, lng as y, address as thumb and code as
		// distance.
		intent.putExtra("hid", lp.time);
		intent.putExtra("x", lp.lat);
		intent.putExtra("y", lp.lng);
		intent.putExtra("thumb", lp.address);
		intent.putExtra("distance", lp.code);
		intent.setClass(activity, HouseDetailAMapActivity.class);

		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_menu_left_in,
				R.anim.out_to_left);
	}
}
