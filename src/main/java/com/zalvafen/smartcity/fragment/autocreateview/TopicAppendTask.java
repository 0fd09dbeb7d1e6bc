/*
 * Fetches up to five topics after lastTopicId for the fragment's city on a worker thread and posts
 * them as message 11, matching msgTopicAppended; a null result or any exception sends 7 instead.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

import android.os.Message;

import com.zalvafen.smartcity.api.NewsApi;
import com.zalvafen.smartcity.bean.news.TopicListResult;

class TopicAppendTask implements Runnable {
	TopicAppendTask(NewsListFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		try {
			NewsApi newsApi = NewsApi.getInstance();
			TopicListResult topicInfoData = newsApi.getTopicList(
					fragment.cityCode, 1, fragment.lastTopicId, 5);

			if (topicInfoData == null) {
				fragment.handler
						.sendEmptyMessage(7);
				return;
			}
			Message msg = fragment.handler.obtainMessage();
			msg.what = 11;
			msg.obj = topicInfoData;
			fragment.handler.sendMessage(msg);
		} catch (Exception e) {
			fragment.handler
					.sendEmptyMessage(7);
		} finally {
			// Runs on every path, letting TopicPullListener accept the next pull.
			fragment.loading = false;
		}
	}

	private final NewsListFragment fragment;
}
