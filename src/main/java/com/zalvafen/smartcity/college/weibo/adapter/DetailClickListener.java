/*
 * Opens the friend detail screen for the author of the tapped row. The row position comes from the
 * avatar view's tag.
 */
package com.zalvafen.smartcity.college.weibo.adapter;

import android.view.View;

import com.zalvafen.smartcity.college.weibo.model.WeiboItem;

class DetailClickListener implements View.OnClickListener {

	final WeiboListAdapter owner;
	
	DetailClickListener(WeiboListAdapter owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		int position;
		position = (Integer) v.getTag();
		WeiboItem item = (WeiboItem) owner.items.get(position);
		// userId is stored as a string, so a non-numeric value throws NumberFormatException here.
		owner.openFriendDetail(Integer.parseInt(item.userId));
	}
}
