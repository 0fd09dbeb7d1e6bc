/*
 * Receives the college home data. It clears loading, then either stores the item and its city name
 * on success (result 1) or marks the load as failed. Either way it asks the activity to redraw the
 * college grid.
 */
package com.zalvafen.smartcity.college.activitys;

import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.model.ActivityGridItem;
import com.zalvafen.smartcity.college.callback.CollegeSelectionCallback;

class CollegeSelectionListener implements CollegeSelectionCallback {

	final CollegeMainActivity activity;

	CollegeSelectionListener(CollegeMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHomeDataLoaded(ActivityGridItem aItem, int result) {
		activity.loading = false;
		// Any result other than 1 counts as a failure and leaves the previous selectedItem in
		// place.
		if (result == 1) {
			activity.selectedItem = aItem;
			UserSession.getInstance().setCityName(activity.selectedItem.cityName);
			activity.loadFailed = false;
		} else {
			activity.loadFailed = true;
		}
		activity.refreshColleges();
	}
}
