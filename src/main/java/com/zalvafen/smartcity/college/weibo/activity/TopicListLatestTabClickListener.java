/*
 * Moves the topic list pager to page 1, and the highlighting follows from the pager's page change
 * callback.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.view.View;

class TopicListLatestTabClickListener implements View.OnClickListener {
	final CollegeWeiboTopicListActivity activity;

	TopicListLatestTabClickListener(CollegeWeiboTopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pager.setCurrentItem(1);
	}
}
