/*
 * Holds the views of one card row so GroupCardAdapter can refill a recycled row without looking
 * them up again.
 */
package com.zalvafen.smartcity.college.group.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GroupCardViewHolder {
	ImageView image;
	TextView name;
	TextView description;
	TextView detail;
	TextView statusLabel;
	final GroupCardAdapter adapter;

	GroupCardViewHolder(GroupCardAdapter adapter) {
		this.adapter = adapter;
	}
}
