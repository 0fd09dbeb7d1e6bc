/*
 * Caches the child views of one list row. They are looked up once when the row is inflated, then
 * stored as the row view's tag for reuse.
 */
package com.zalvafen.smartcity.college.weibo.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
	final WeiboListAdapter owner;

	ImageView avatarView;
	TextView nameText;
	ImageView typeIcon;
	TextView timeText;
	TextView contentText;
	LinearLayout imageGrid;
	TextView deleteText;
	TextView replyText;
	TextView likeCountText;
	
	ViewHolder(WeiboListAdapter owner)
	{
		this.owner = owner;
	}
}
