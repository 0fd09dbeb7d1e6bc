/*
 * On a tap, opens the detail screen of the post's author. The row position is read from the view's
 * tag, and the item's userId string is parsed to an int.
 */
package com.zalvafen.smartcity.college.weibo.adapter;

import android.view.View;

import com.zalvafen.smartcity.college.weibo.model.WeiboItem;

class LikeClickListener implements View.OnClickListener {
	
	final CollegeWeiboListAdapter adapter;
	
	LikeClickListener(CollegeWeiboListAdapter a) {
		adapter = a;
	}
	
	public void onClick(View v) {
		int pos = ((Integer) v.getTag()).intValue();
		WeiboItem item = (WeiboItem) adapter.items.get(pos);
		// userId must be numeric, or parseInt throws NumberFormatException.
		adapter.openFriendDetail(Integer.parseInt(item.userId));
	}
}
