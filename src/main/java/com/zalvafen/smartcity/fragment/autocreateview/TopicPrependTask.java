/*
 * Fetches up to five topics before firstTopicId for the fragment's city on a worker thread (second
 * argument 0) and sends them as message 10, matching msgTopicPrepended; a null result or any
 * exception sends 7 instead.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

import android.os.Message;

import com.zalvafen.smartcity.api.NewsApi;
import com.zalvafen.smartcity.bean.news.TopicListResult;

class TopicPrependTask implements Runnable {
	TopicPrependTask(NewsListFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		try {
			NewsApi newsApi = NewsApi.getInstance();
			TopicListResult topicInfoData = newsApi.getTopicList(
					fragment.cityCode, 0, fragment.firstTopicId, 5);

			if (topicInfoData == null) {
				fragment.handler
						.sendEmptyMessage(7);
				return; // let me go finally section
			}
			Message msg = fragment.handler.obtainMessage();
			msg.what = 10;
			msg.obj = topicInfoData;
			fragment.handler.sendMessage(msg);
		} catch (Exception e) {
			fragment.handler
					.sendEmptyMessage(7);
		} finally {
			// Clearing the flag here covers success, the null return and exceptions alike.
			fragment.loading = false;
		}
	}

	private final NewsListFragment fragment;
}
