/*
 * Likes the post in the tapped row. It reads the position from the view's tag and passes that item
 * to the adapter's like request.
 */
package com.zalvafen.smartcity.college.weibo.adapter;

import android.view.View;

import com.zalvafen.smartcity.college.weibo.model.WeiboItem;

class LikeClickListener2 implements View.OnClickListener {
	
	final WeiboListAdapter owner;
	
	LikeClickListener2(WeiboListAdapter owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		int position = (Integer) view.getTag();
		WeiboItem item = (WeiboItem) owner.items.get(position);
		owner.likeWeibo(item);
	}
}
