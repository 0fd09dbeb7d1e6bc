package com.zalvafen.smartcity.college.guidemap.activitys;

import android.os.Bundle;
import android.widget.ImageView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.BaseActivity;
import com.zalvafen.smartcity.college.guidemap.fragment.GuideMapFragment;

public class CollegeGuidemapActivity extends BaseActivity {

	private GuideMapFragment mapFragment;

	private void setupViews() {
		bindBackButton();
		showMapFragment();
	}

	/**
	 * Set click handler for the back button
	 */
	private void bindBackButton() {
		((ImageView) findViewById(R.id.college_amap_main_activity_btn_back)).setOnClickListener(new GuidemapBackClickListener(this));
	}

	/**
	 * Create the map fragment and show it
	 */
	private void showMapFragment() {
		// Each call ends with a new GuideMapFragment. An existing one is first removed from the
		// fragment manager before being dropped.
		if (mapFragment == null) {
			mapFragment = new GuideMapFragment();
		} else {
			getSupportFragmentManager().beginTransaction()
					.remove(mapFragment).commitAllowingStateLoss();

			mapFragment = null;
			mapFragment = new GuideMapFragment();
		}

		// A just-created fragment is never added yet, so this always puts the new instance into
		// vg_map.
		if (!mapFragment.isAdded()) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.vg_map, mapFragment)
					.commit();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.college_guidemap);
		setupViews();
	}
}
