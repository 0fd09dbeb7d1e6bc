package com.zalvafen.smartcity.college.weibo.activity;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

class TopicListBackClickListener extends StatusClickListener {
	final CollegeWeiboTopicListActivity activity;

	TopicListBackClickListener(CollegeWeiboTopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes only when isRepeatedTap is false. Otherwise this click does nothing here.
		if (!super.isRepeatedTap()) {
			activity.finish();
			// There is no enter animation; the closing screen slides out downward.
			activity.overridePendingTransition(0, R.anim.slide_out_to_bottom);
		}
	}
}
