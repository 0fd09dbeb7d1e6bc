/*
 * Opens the publish screen for the tapped post, with the item and category 7 as extras. The
 * adapter opens the login screen instead when signed out.
 */
package com.zalvafen.smartcity.college.weibo.adapter;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.college.weibo.activity.CollegeWeiboPublishActivity;
import com.zalvafen.smartcity.college.weibo.model.WeiboItem;

class PublishClickListener implements View.OnClickListener {

	final WeiboListAdapter owner;

	PublishClickListener(WeiboListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		int position;
		// getView resets this tag on every bind, so a recycled row resolves its current item.
		position = (Integer) v.getTag();
		WeiboItem item = (WeiboItem) owner.items.get(position);
		Intent intent = new Intent(owner.context,
				CollegeWeiboPublishActivity.class);
		intent.putExtra("weibo", item);
		intent.putExtra("category", 7);
		owner.startActivityIfLoggedIn(intent);
	}
}
