package com.zalvafen.smartcity.college.activitys;

/**
 * 显示个人中心。
 */
class UserProfileUploadTask implements Runnable {

	final CollegeMainActivity activity;

	UserProfileUploadTask(CollegeMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showPersonalCenter();
	}
}
