/*
 * Calls the refresh provider's loadData with -1 for both start and limit on a background thread.
 * It then passes the result to onDataLoaded on the UI thread and ends the refresh.
 */
package com.zalvafen.smartcity.third.college.widget.listrefresh;

import android.os.AsyncTask;

/**
 * 刷新数据
 */
class RefreshTask extends AsyncTask {

	final ListViewRefresh listView;

	RefreshTask(ListViewRefresh listviewrefresh) {
		this.listView = listviewrefresh;
	}

	@Override
	protected Object doInBackground(Object... params) {
		if (listView.refreshProvider != null) {
			return listView.refreshProvider.loadData(-1, -1);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		if (listView.refreshProvider != null) {
			// The returned boolean is ignored, and this task does not notify the adapter.
			listView.refreshProvider.onDataLoaded(result);
		}

		listView.onRefreshFinished();
	}
}
