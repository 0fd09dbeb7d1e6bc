/*
 * Result callback for a friend picked on the home screen. A friend whose relation is 0 gets a
 * one-item action sheet whose handler, ChoiceCallback, can delete that friend; for any other
 * relation nothing happens.
 */
package com.zalvafen.smartcity.third.college.friend;

import com.zalvafen.smartcity.third.college.common.ResultCallback;
import com.zalvafen.smartcity.third.college.util.actionsheet.ActionItem;
import com.zalvafen.smartcity.third.college.util.actionsheet.ActionSheet;

import java.util.ArrayList;
import java.util.List;

class FriendClickCallback
implements ResultCallback {
    final FriendHomeActivity activity;

    FriendClickCallback(FriendHomeActivity activity) {
        this.activity = activity;
    }

    public void onFriendSelected(int resultCode, FriendInfo friend) {
        if (friend.getRelation() == 0) {
            List<ActionItem> menulist = new ArrayList<ActionItem>();
            // Item id 1 must match the case that ChoiceCallback handles.
            menulist.add(new ActionItem(1, ""));
            ChoiceCallback listener = new ChoiceCallback(this, friend);
            ActionSheet.show(this.activity, menulist, listener);
        }
    }

    @Override
    public void onResult(int resultCode, Object data) {
        this.onFriendSelected(resultCode, (FriendInfo)data);
    }
}
