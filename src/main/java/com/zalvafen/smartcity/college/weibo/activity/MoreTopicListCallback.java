/*
 * Appends the next page of topics to the end of activity.items, so [A, B] plus [X] becomes [A, B,
 * X], and redraws the list through the adapter.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import java.util.List;

import com.zalvafen.smartcity.college.weibo.callback.TopicListCallback;

/**
 * 更多话题回调
 * 
 */
class MoreTopicListCallback implements TopicListCallback {
	final CollegeWeiboHotTopicListActivity activity;

	MoreTopicListCallback(CollegeWeiboHotTopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(List items, int code) {
		if (code == 1 && items != null) {
			activity.items.addAll(items);
			activity.adapter.notifyDataSetChanged();

			// Unlike the first-load and latest callbacks, this passes false to finishRefresh on
			// success as well as on failure.
			activity.finishRefresh(activity.listView, false);
		} else {
			activity.finishRefresh(activity.listView, false);
		}

		// Cleared on both paths so that HotTopicListListener accepts the next pull.
		activity.loaded = false;
	}
}
