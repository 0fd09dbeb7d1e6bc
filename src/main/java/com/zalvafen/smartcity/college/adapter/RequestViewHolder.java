/*
 * Caches the avatar, the name and the chat, accept and reject buttons of one request row so that
 * FriendRequestAdapter.getView can rebind a recycled row without view lookups.
 */
package com.zalvafen.smartcity.college.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class RequestViewHolder {

	ImageView image;
	
	TextView name;
	
	Button chatButton;
	
	Button acceptButton;

	Button rejectButton;
	
	final FriendRequestAdapter adapter;
	
	RequestViewHolder(FriendRequestAdapter adapter){
		this.adapter = adapter;
	}
}
