/*
 * Opens the POI detail screen for the tapped list row. It reads that row's id and title from the
 * activity's items list and passes them as intent extras with a slide animation.
 */
package com.zalvafen.smartcity.college.guidemap.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.smartcity.R;

import java.util.Map;

class PoiListItemClickListener implements
AdapterView.OnItemClickListener {
	final CollegeAMapQuerySameTypeActivity	activity;

	PoiListItemClickListener(CollegeAMapQuerySameTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		@SuppressWarnings("unchecked")
		Map<String, ?> map = (Map<String, ?>) activity.items
				.get(position);
		// Each item must be a map holding id and title keys. A missing key returns null here, and
		// calling toString on it throws.
		String upId = map.get("id").toString();
		String title = map.get("title").toString();

		Intent intent = new Intent();
		intent.setClass(activity, CollegeAMapPoiDetailActivity.class);
		// The id travels as an int extra named uid, so its string form must parse as an integer or
		// NumberFormatException is thrown.
		intent.putExtra("uid", Integer.parseInt(upId));
		intent.putExtra("title", title);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.anim_left_in,
				R.anim.anim_right_out);
	}
}
