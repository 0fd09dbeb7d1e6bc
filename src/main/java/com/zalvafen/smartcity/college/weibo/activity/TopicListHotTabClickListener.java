/*
 * Moves the topic list pager to page 0, and the pager's change listener then handles tab
 * highlighting.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.view.View;

class TopicListHotTabClickListener implements View.OnClickListener {
	final CollegeWeiboTopicListActivity activity;

	TopicListHotTabClickListener(CollegeWeiboTopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pager.setCurrentItem(0);
	}
}
