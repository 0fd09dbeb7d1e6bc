/*
 * Starts a private chat with the author of the tapped row. It builds the receiver User from the
 * post's author id, name and avatar. The adapter opens the login screen instead when nobody is
 * signed in.
 */
package com.zalvafen.smartcity.college.weibo.adapter;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.college.domain.User;
import com.zalvafen.smartcity.college.message.activitys.MessageChatActivity;
import com.zalvafen.smartcity.college.weibo.model.WeiboItem;

class MessageClickListener implements View.OnClickListener {

	final WeiboListAdapter owner;

	MessageClickListener(WeiboListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		int position;
		position = (Integer) v.getTag();
		WeiboItem item = (WeiboItem) owner.items.get(position);

		User user = new User();
		// userId is a string on the item, so a non-numeric value throws NumberFormatException
		// before any screen opens.
		user.id = Integer.parseInt(item.userId);
		user.name = item.name;
		user.avatarUrl = item.avatarUrl;

		Intent intent = new Intent(owner.context,
				MessageChatActivity.class);
		intent.putExtra("_receiver", user);
		owner.startActivityIfLoggedIn(intent);
	}
}
