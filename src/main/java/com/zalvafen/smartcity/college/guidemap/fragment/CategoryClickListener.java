/*
 * Opens the category screen when the guide map's category button is tapped, sliding the new screen
 * in from the left.
 */
package com.zalvafen.smartcity.college.guidemap.fragment;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.guidemap.activitys.CollegeAMapCategoryActivity;

class CategoryClickListener implements View.OnClickListener {

	final GuideMapFragment mapFragment;

	CategoryClickListener(GuideMapFragment mapFragment) {
		this.mapFragment = mapFragment;
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent();
		it.setClass(mapFragment.getActivity(), CollegeAMapCategoryActivity.class);
		mapFragment.startActivity(it);
		// The transition is overridden right after startActivity so that it applies to this
		// launch.
		mapFragment.getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
	}

}
