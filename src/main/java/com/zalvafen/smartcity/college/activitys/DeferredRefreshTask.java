package com.zalvafen.smartcity.college.activitys;

/**
 * 定时查询未读私信（在主线程上启动查询）。
 */
class DeferredRefreshTask implements Runnable {

	final CollegeMainActivity activity;

	DeferredRefreshTask(CollegeMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				activity.loadUnreadMessages();
			}
		});
	}
}
