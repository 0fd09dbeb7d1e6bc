/*
 * Opens the detail screen for the user whose avatar was tapped. The position comes from the image
 * tag that FriendRequestAdapter.getView sets.
 */
package com.zalvafen.smartcity.college.adapter;

import android.view.View;

import com.zalvafen.smartcity.college.domain.User;

class FriendAvatarClickListener implements View.OnClickListener{

	final FriendRequestAdapter adapter;
	
	FriendAvatarClickListener(FriendRequestAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		int position = (Integer)v.getTag();
		User user = adapter.getUser(position);
		adapter.openFriendDetail(user.id);
	}

}
