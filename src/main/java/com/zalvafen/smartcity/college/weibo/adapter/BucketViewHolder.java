/*
 * Caches the four child views of a bucket row so a recycled row skips findViewById.
 */
package com.zalvafen.smartcity.college.weibo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BucketViewHolder {
	
	final BucketAdapter adapter;
	
	BucketViewHolder(BucketAdapter adapter) {
		this.adapter = adapter;
	}
	
	ImageView thumbnail;
	ImageView badge;
	TextView name;
	TextView count;
}
