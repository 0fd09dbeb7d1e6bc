/*
 * Opens the house detail screen for a tapped list row. It reads that row's map from the activity's
 * houseList, copies the id, image, distance and coordinates into intent extras, and starts
 * HouseDetailAMapActivity with a slide animation.
 */
package com.zalvafen.smartcity.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.house.HouseDetailAMapActivity;

import java.util.Map;

class HouseItemClickListener implements AdapterView.OnItemClickListener {
	final HouseMainActivity activity;

	HouseItemClickListener(HouseMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// Each value goes through toString() and, where numeric, a parse, so a missing key throws
		// NullPointerException and non-numeric id or coordinate text throws NumberFormatException
		// before anything starts.
		long houseId = Long.parseLong(((Map) this.activity.houseList.get(position))
				.get("house_id").toString());
		String thumb = ((Map) this.activity.houseList.get(position)).get("house_img")
				.toString();
		String distance = ((Map) this.activity.houseList.get(position))
				.get("house_distance").toString();
		Double x = Double.parseDouble(
				((Map) this.activity.houseList.get(position)).get("house_x")
						.toString());
		Double y = Double.parseDouble(
				((Map) this.activity.houseList.get(position)).get("house_y")
						.toString());
		intent.putExtra("hid", houseId);
		intent.putExtra("thumb", thumb);
		intent.putExtra("x", x);
		intent.putExtra("y", y);
		intent.putExtra("distance", distance);
		intent.setClass(this.activity.context, HouseDetailAMapActivity.class);
		this.activity.startActivity(intent);
		// Called right after startActivity so these animations apply to that launch.
		this.activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}
}
