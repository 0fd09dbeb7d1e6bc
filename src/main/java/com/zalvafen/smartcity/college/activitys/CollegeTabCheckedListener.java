package com.zalvafen.smartcity.college.activitys;

import android.widget.RadioGroup;

import com.zalvafen.smartcity.R;

class CollegeTabCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final CollegeMainActivity activity;

	CollegeTabCheckedListener(CollegeMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.tab_personalcenter:
			activity.showPersonalCenter();
			break;
		case R.id.tab_market:
			activity.showMarket();
			break;
		case R.id.tab_group:
			activity.showGroup();
			break;
		case R.id.tab_guidemap:
			activity.showGuidemap();
			break;
		case R.id.tab_more:
			activity.showMore();
			break;
		}
	}
}
