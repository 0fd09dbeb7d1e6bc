/*
 * Holds the views of one list row so GroupListAdapter can refill a recycled row without looking
 * them up again.
 */
package com.zalvafen.smartcity.college.group.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder {
	ImageView image;
	TextView name;
	TextView description;
	TextView count;
	final GroupListAdapter adapter;

	GroupViewHolder(GroupListAdapter adapter) {
		this.adapter = adapter;
	}
}
