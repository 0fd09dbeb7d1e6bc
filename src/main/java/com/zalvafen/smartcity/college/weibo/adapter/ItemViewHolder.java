/*
 * Holds the content text, title and image views of one TopicAdapter row.
 */
package com.zalvafen.smartcity.college.weibo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
	
	final TopicAdapter adapter;
	
	ItemViewHolder(TopicAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView content;
	TextView title;
	ImageView image;
}
