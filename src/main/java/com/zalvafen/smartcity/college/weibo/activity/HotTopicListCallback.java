/*
 * Applies the first topic-list load to CollegeWeiboHotTopicListActivity: code 1 with a non-null
 * list replaces activity.items and shows it, and any other result shows the no-data view.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import java.util.List;

import com.zalvafen.smartcity.college.weibo.callback.TopicListCallback;

/**
 * 首次加载回调
 * 
 */
class HotTopicListCallback implements TopicListCallback {
	final CollegeWeiboHotTopicListActivity activity;

	HotTopicListCallback(CollegeWeiboHotTopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(List items, int code) {
		if (code == 1 && items != null) {
			// The list is kept by reference, and LatestTopicListCallback and MoreTopicListCallback
			// later add into this same object, so it must accept additions.
			activity.items = items;
			activity.showTopics(activity.items);

			if (activity.progressView.isEmpty()) {
				activity.progressView.hideEmpty();
			}

			activity.finishRefresh(activity.listView, true);
		} else {
			activity.progressView.showNoData();

			activity.finishRefresh(activity.listView, false);
		}

		// Cleared on both paths so that HotTopicListListener accepts the next pull.
		activity.loaded = false;
	}
}
