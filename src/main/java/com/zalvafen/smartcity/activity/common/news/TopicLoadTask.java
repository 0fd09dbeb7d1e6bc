/*
 * Fetches topic details for topicId on a background thread and stores them in topicData. It posts
 * what 0 when data arrives, or what 1 for null data or any exception.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.os.Message;

import com.zalvafen.smartcity.api.NewsApi;

class TopicLoadTask implements Runnable {
	final NewsTopicNewsListActivity td;
	TopicLoadTask( NewsTopicNewsListActivity newsTopicNewsListActivity ) {
		td = newsTopicNewsListActivity;
	}
	
	@Override
	public void run() {
		NewsApi newsApi = NewsApi.getInstance();
		try {
			// topicData is assigned before what 0 is posted, so the handler's loadTopicData call
			// finds it set.
			td.topicData = newsApi.getTopicDetail( td.topicId );
			if( null == td.topicData ) {
				td.handler.sendEmptyMessage(1);
			} else {
				Message msg = td.handler.obtainMessage();
				msg.what = 0;
				td.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			td.handler.sendEmptyMessage(1);
		}
	}
}
