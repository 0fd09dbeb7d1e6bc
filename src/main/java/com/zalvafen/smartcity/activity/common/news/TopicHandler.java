/*
 * Reacts to TopicLoadTask. what 0 calls loadTopicData to render the fetched topic, and what 1
 * shows titleView and hides loadingLayout, which reverses what TopicRetryClickListener sets.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class TopicHandler extends Handler {
	final NewsTopicNewsListActivity td;

	TopicHandler( NewsTopicNewsListActivity newsTopicNewsListActivity ) {
		td = newsTopicNewsListActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// 专题信息加载成功
			td.loadTopicData();
			break;
		case 1:
			td.titleView.setVisibility( View.VISIBLE );
			td.loadingLayout.setVisibility( View.GONE );
			break;
		}
		super.handleMessage(msg);
	}
}
