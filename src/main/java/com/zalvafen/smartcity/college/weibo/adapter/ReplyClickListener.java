/*
 * Opens the publish screen as a reply to a post. The parent id comes from the tapped view's tag
 * and is passed with fixed category and objective extras.
 */
package com.zalvafen.smartcity.college.weibo.adapter;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.college.weibo.activity.CollegeWeiboPublishActivity;

class ReplyClickListener implements View.OnClickListener {
	
	final CollegeWeiboListAdapter adapter;
	
	ReplyClickListener(CollegeWeiboListAdapter a) {
		adapter = a;
	}
	
	public void onClick(View v) {
		// The tag must hold the parent post id as a numeric string.
		long pid = Long.parseLong(v.getTag().toString());
		Intent it = new Intent();
		it.putExtra("category", 7);
		it.putExtra("objective", 0);
		it.putExtra("parent", pid);
		it.setClass(adapter.context, CollegeWeiboPublishActivity.class);
		adapter.startIntent(it);
	}
}
