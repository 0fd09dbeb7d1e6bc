/*
 * Receives the home data result for ActivityGridFragment. It always clears loaded. For request
 * state 1 it stores the grid and clears failed; otherwise it sets failed. It then asks the
 * fragment to update its view.
 */
package com.zalvafen.smartcity.college.fragment;

import com.zalvafen.smartcity.college.callback.CollegeSelectionCallback;
import com.zalvafen.smartcity.college.model.ActivityGridItem;

class ActivityGridLoadCallback implements CollegeSelectionCallback {
	final ActivityGridFragment grid;

	ActivityGridLoadCallback(ActivityGridFragment grid) {
		this.grid = grid;
	}

	@Override
	public void onHomeDataLoaded(ActivityGridItem result, int requestState) {
		grid.loaded = false;

		if (requestState == 1) {
			grid.grid = result;
			grid.failed = false;
		} else {
			grid.failed = true;
		}

		grid.updateView();
	}
}
