/*
 * Closes CollegeWeiboSameTopicActivity on click.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.view.View;

class SameTopicBackListener implements View.OnClickListener {
	final CollegeWeiboSameTopicActivity activity;

	SameTopicBackListener(CollegeWeiboSameTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
