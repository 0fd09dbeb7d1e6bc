/*
 * Handles a click on a member avatar: it reads the row position from the view's tag and opens that
 * member's detail screen through the adapter.
 */
package com.zalvafen.smartcity.college.adapter;

import android.view.View;

import com.zalvafen.smartcity.college.domain.User;

class AvatarClickListener implements View.OnClickListener {
    final FriendListAdapter adapter;

    AvatarClickListener(FriendListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int pos = (Integer) view.getTag();
        User user = adapter.getUser(pos);// 查看个人资料
        adapter.openFriendDetail(user.id);
    }
}
