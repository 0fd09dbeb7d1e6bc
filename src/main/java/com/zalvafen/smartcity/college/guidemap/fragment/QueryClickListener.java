/*
 * Opens the search screen when the guide map's search button is tapped, using the same left slide
 * transition as the category button.
 */
package com.zalvafen.smartcity.college.guidemap.fragment;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.guidemap.activitys.CollegeAMapQueryActivity;

class QueryClickListener implements View.OnClickListener {

	final GuideMapFragment mapFragment;

	QueryClickListener(GuideMapFragment mapFragment) {
		this.mapFragment = mapFragment;
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent();
		it.setClass(mapFragment.getActivity(), CollegeAMapQueryActivity.class);
		mapFragment.startActivity(it);
		// Called after startActivity so the override applies to this launch.
		mapFragment.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
