/*
 * Applies the list screen's worker results on the thread that created it. Code 0 shows retry after
 * a failed first load, 1 shows the first page, 2 merges a refresh, 3 ends a failed refresh, 4
 * merges the next page and 5 ends a failed load-more. Codes 2 to 5 each end by calling stopLoading
 * and clearing loading, the flag ActivityMainPullListener checks before it starts another request.
 */
package com.zalvafen.smartcity.activity.common.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;
import java.util.Map;

class ActivityMainHandler extends Handler
{
	final ActivityMainActivity activity;
	
	ActivityMainHandler(final ActivityMainActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 0:
			activity.loadingView.setVisibility(View.GONE);
			activity.retryView.setVisibility(View.VISIBLE);
			break;
		case 1:
			activity.loadingView.setVisibility(View.GONE);
			activity.retryView.setVisibility(View.GONE);
			List<Map<String, Object>> result = (List<Map<String, Object>>) msg.obj;
			activity.showList(result);
			break;
		case 2:
			List<Map<String, Object>> refreshList = (List<Map<String, Object>>) msg.obj;
			// mergeItems reports whether anything new arrived, and the adapter is notified only
			// when it did.
			activity.hasNewItems = activity.mergeItems(activity.items, refreshList, true);
			if (activity.hasNewItems)
			{
				activity.adapter.notifyDataSetChanged();
			}
			activity.stopLoading(activity.listView);
			activity.loading = false;
			break;
		case 3:
			activity.stopLoading(activity.listView);
			activity.loading = false;
			break;
		case 4:
			List<Map<String, Object>> loadList = (List<Map<String, Object>>) msg.obj;
			// An empty page ends paging: hasMore becomes false and pull-to-load is disabled.
			// hasNewItems is not reset on this path, so an earlier true value still triggers
			// notifyDataSetChanged.
			if (loadList.size() == 0)
			{
				activity.listView.stopRefresh();
				activity.hasMore = false;
				activity.listView.stopLoadMore();
				activity.listView.setPullLoadEnable(false);
			}
			else
			{
				activity.hasNewItems = activity.mergeItems(activity.items, loadList, false);
			}
			if (activity.hasNewItems)
			{
				activity.adapter.notifyDataSetChanged();
			}
			activity.stopLoading(activity.listView);
			activity.loading = false;
			break;
		case 5:
			activity.stopLoading(activity.listView);
			activity.loading = false;
			break;

		}
		
		super.handleMessage(msg);
	}
}
