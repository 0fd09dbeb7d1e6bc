/*
 * Serves pull-to-refresh for MyRequestListActivity. It always refetches page 1 for the current
 * requestType, ignoring start and limit, and replaces the shown list through onLoadResult.
 */
package com.zalvafen.smartcity.third.college.myactivity;

import com.zalvafen.smartcity.third.college.widget.listrefresh.DataProvider;

class ListRefreshCallback implements DataProvider {
	final MyRequestListActivity activity;

	ListRefreshCallback(MyRequestListActivity myRequestListActivity) {
		activity = myRequestListActivity;
	}

	@Override
	public Object loadData(int start, int limit) {
		// showRequests resets page to 2 afterwards, so the next load-more asks for the second
		// page.
		activity.page = 1;
		return MyRequestDao.queryRequests(activity.requestType, activity.page);
	}

	@Override
	public boolean onDataLoaded(Object result) {
		activity.onLoadResult(result);
		return false;
	}
}
