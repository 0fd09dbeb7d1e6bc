/*
 * Appends the next page to MyRequestListActivity when load-more fires. loadData fetches
 * activity.page only when no load is running and at least ten items are shown, and it sets loading
 * as a lock. onDataLoaded adds items whose user id is not already listed, refreshes the adapter,
 * clears the lock and advances page when anything was added.
 */
package com.zalvafen.smartcity.third.college.myactivity;

import android.util.Log;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.college.common.CommonTool;
import com.zalvafen.smartcity.third.college.widget.listrefresh.DataProvider;

import java.util.List;

class LoadMoreCallback implements DataProvider {
	final MyRequestListActivity activity;

	LoadMoreCallback(MyRequestListActivity myRequestListActivity) {
		this.activity = myRequestListActivity;
	}

	@Override
	public Object loadData(int startIndex, int recordCount) {
		List recordList = null;
		// With fewer than ten items, no fetch is made and null is returned, so onDataLoaded shows
		// the empty toast.
		if (!activity.loading && activity.requests.size() >= 10) {
			activity.loading = true;
			recordList = MyRequestDao.queryRequests(activity.requestType,
					activity.page);
		}
		return recordList;
	}

	@Override
	public boolean onDataLoaded(Object result) {
		int recordCount = 0;
		// 加载的数据为空
		if (result == null) {
			CommonTool.refreshPage(activity.listView, 0);
			Toast.makeText(activity,
					activity.getText(R.string.common_list_load_more_empty),
					Toast.LENGTH_SHORT).show();
		} else {
			try {
				List requestItems = (List) result;
				recordCount = 0;
				// Items are matched on getUserId through hasRequest, so a repeated user is dropped
				// even when the activity differs.
				for (Object requestItem : requestItems) {
					if (!activity.hasRequest(((RequestItem) requestItem).getUserId())) {
						activity.requests.add(((RequestItem) requestItem));
						recordCount++;
					}
				}

				activity.adapter.setData(activity.requests);
				if (activity.adapter != null) {
					activity.adapter.notifyDataSetChanged();
				}
				activity.loading = false;
			} catch (Exception e) {
				Log.e("MyRequestListActivity", "DealLoadResult异常！", e);
			} finally {
				CommonTool.refreshPage(activity.listView, recordCount);
				// For example, page 2 returns ten items, eight of them new: the list grows by
				// eight and the next call asks for page 3. If all ten were duplicates, page stays
				// 2 and the empty toast shows.
				if (recordCount > 0) {
					activity.page = activity.page + 1;
				} else {
					Toast.makeText(activity,
							activity.getText(R.string.common_list_load_more_empty),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
		return false;
	}
}
