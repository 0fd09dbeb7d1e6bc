/*
 * Merges newer topics into the hot topic list: on code 1 with a list they go to the front of
 * activity.items, so [A, B] plus [X] becomes [X, A, B].
 */
package com.zalvafen.smartcity.college.weibo.activity;

import java.util.List;

import com.zalvafen.smartcity.college.weibo.callback.TopicListCallback;

/**
 * 最新话题回调
 * 
 */
class LatestTopicListCallback implements TopicListCallback {
	final CollegeWeiboHotTopicListActivity activity;

	LatestTopicListCallback(CollegeWeiboHotTopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(List items, int code) {
		if (code == 1 && items != null) {
			activity.items.addAll(0, items);
			activity.adapter.notifyDataSetChanged();

			activity.finishRefresh(activity.listView, true);
		} else {
			activity.finishRefresh(activity.listView, false);
		}

		// Cleared on both paths so that HotTopicListListener accepts the next pull.
		activity.loaded = false;
	}
}
