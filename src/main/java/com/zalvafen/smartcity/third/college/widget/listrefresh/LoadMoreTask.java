/*
 * Runs the load-more provider's loadData on a background thread. Back on the UI thread it hands
 * the result to onDataLoaded and notifies the adapter when that returns true. It then always calls
 * onLoadMoreFinished so the footer resets.
 */
package com.zalvafen.smartcity.third.college.widget.listrefresh;

import android.os.AsyncTask;
import android.util.Log;

import com.zalvafen.smartcity.third.college.common.BaseListAdapter;

/**
 * 加载更多的数据
 */
class LoadMoreTask extends AsyncTask {

	final ListViewRefresh listView;

	/**
	 * The constructor replaces these defaults.
	 */
	private int page = 1;
	private int pageSize = 10;//每页列表更新的项目数

	public LoadMoreTask(ListViewRefresh listviewrefresh, int page, int pageSize) {
		this.listView = listviewrefresh;
		this.page = page;
		this.pageSize = pageSize;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Object doInBackground(Object... params) {
		if (listView.loadMoreProvider != null) {
			return listView.loadMoreProvider.loadData(page, pageSize);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		boolean flag = false;
		if (listView.loadMoreProvider != null) { //获取加载提供者
			flag = listView.loadMoreProvider.onDataLoaded(result); //解析数据
		}

		if (flag) {
			// Any exception from the cast or the notify is logged, and onLoadMoreFinished still
			// runs.
			try {
				((BaseListAdapter) listView.getAdapter()).notifyDataSetChanged();
			} catch (Exception e) {
				Log.e("[ListViewRefresh]", "异常！", e);
			}
		}

		listView.onLoadMoreFinished();
	}
}
