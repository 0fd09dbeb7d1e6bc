package com.zalvafen.smartcity.activity.common.college;

import java.util.List;

class SchoolsShowRunnable implements Runnable {
	final CollegeListActivity activity;
	private final List schools;

	SchoolsShowRunnable(CollegeListActivity activity, List schools) {
		this.activity = activity;
		this.schools = schools;
	}

	@Override
	public void run() {
		activity.showSchools(schools);
	}
}
