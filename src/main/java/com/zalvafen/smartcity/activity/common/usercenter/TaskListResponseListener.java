package com.zalvafen.smartcity.activity.common.usercenter;

import com.zalvafen.smartcity.api.RequestCallback;

/**
 * 任务列表接口的回调：解析成功后显示任务栏目。
 */
class TaskListResponseListener extends RequestCallback {
	final UserCenterActivity activity;

	TaskListResponseListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onResult(String result) {
		if (activity.parseTaskList(result)) {
			activity.refreshTaskList();
		}
	}
}
