/*
 * Given to RequestAdapter. Any result it is called with reloads the first page of the list, and
 * the code and payload are ignored.
 */
package com.zalvafen.smartcity.third.college.myactivity;

import com.zalvafen.smartcity.third.college.common.ResultCallback;

class ReloadCallback implements ResultCallback {
	final MyRequestListActivity activity;

	ReloadCallback(MyRequestListActivity myRequestListActivity) {
		activity = myRequestListActivity;
	}

	@Override
	public void onResult(int resultCode, Object result) {
		activity.loadRequests();
	}
}
