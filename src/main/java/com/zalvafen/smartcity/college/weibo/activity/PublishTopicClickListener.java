package com.zalvafen.smartcity.college.weibo.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the topic list with request code 1; CollegeWeiboPublishActivity.onActivityResult handles
 * that code by inserting the returned "title".
 */
class PublishTopicClickListener implements View.OnClickListener{
	
	final CollegeWeiboPublishActivity publishActivity;
	
	PublishTopicClickListener(CollegeWeiboPublishActivity activity){
		publishActivity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent i = new Intent();
		i.setClass(publishActivity.context, CollegeWeiboTopicListActivity.class);
		publishActivity.startActivityForResult(i, 1);
	}
	
}
