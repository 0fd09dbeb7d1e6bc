package com.zalvafen.smartcity.college.weibo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row's title, content and image views, and callback holds the owning TopicAdapter.
 */
class ItemViewHolder {
	
	final TopicAdapter callback;
	
	ItemViewHolder(TopicAdapter c) {
		callback = c;
	}
	
	TextView content;
	TextView title;
	ImageView image;
}
