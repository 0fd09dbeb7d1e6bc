/*
 * Connects the list's pull gestures to the screen and uses loading as a one-request-at-a-time flag
 * that ActivityMainHandler clears. Both gestures are ignored while loading is true.
 */
package com.zalvafen.smartcity.activity.common.activity;

import com.zalvafen.smartcity.ui.XListViewListener;

class ActivityMainPullListener implements XListViewListener
{
	final ActivityMainActivity activity;
	
	ActivityMainPullListener(final ActivityMainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onRefresh()
	{
		if (!activity.loading)
		{
			activity.loading = true;
			activity.refreshList(activity.items);
		}
	}
	
	@Override
	public void onLoadMore()
	{
		// Load-more needs a non-empty item list. A request starts only while hasMore is true.
		if ((!activity.loading) && (activity.items != null) && (activity.items.size() != 0))
		{
			activity.loading = true;
			if (activity.hasMore)
			{
				activity.loadMoreList(activity.items);
			}
		}
	}
}
