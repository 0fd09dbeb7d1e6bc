/*
 * Opens a chat with the author of the tapped post. It builds a User from the item's id, name and
 * avatar, and passes it as the "_receiver" extra through the adapter.
 */
package com.zalvafen.smartcity.college.weibo.adapter;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.college.domain.User;
import com.zalvafen.smartcity.college.message.activitys.MessageChatActivity;
import com.zalvafen.smartcity.college.weibo.model.WeiboItem;

class UserMessageClickListener implements View.OnClickListener {
	
	final CollegeWeiboListAdapter adapter;
	
	UserMessageClickListener(CollegeWeiboListAdapter a) {
		adapter = a;
	}
	
	public void onClick(View v) {
		// The view's tag holds the row position into adapter.items.
		int pos = ((Integer) v.getTag()).intValue();
		WeiboItem item = (WeiboItem) adapter.items.get(pos);

		User rec = new User();
		// userId must be numeric, or parseInt throws NumberFormatException.
		rec.id = Integer.parseInt(item.userId);
		rec.name = item.userName;
		rec.avatarUrl = item.userAvatar;
		Intent intent = new Intent(adapter.context, MessageChatActivity.class);
		intent.putExtra("_receiver", rec);
		adapter.startIntent(intent);		
	}
}
