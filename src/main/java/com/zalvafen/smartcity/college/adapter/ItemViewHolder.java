/*
 * Caches the image, title and two buttons of one FriendListAdapter row so that a recycled row can
 * be refilled without view lookups.
 */
package com.zalvafen.smartcity.college.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {

	ImageView image;
	
	TextView title;
	
	Button primaryButton;
	
	Button secondaryButton;

	final FriendListAdapter owner;
	
	ItemViewHolder(FriendListAdapter owner){
		this.owner = owner;
	}
}
