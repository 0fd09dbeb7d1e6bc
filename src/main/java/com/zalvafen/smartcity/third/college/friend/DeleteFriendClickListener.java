/*
 * Click handler for the detail screen's delete control: it only opens a confirmation dialog, and
 * the deletion runs when DeleteConfirmListener gets the dialog click.
 */
package com.zalvafen.smartcity.third.college.friend;

import android.view.View;

import com.zalvafen.smartcity.third.college.widget.DialogUtil;

class DeleteFriendClickListener
implements View.OnClickListener {
    final FriendDetailActivity activity;

    DeleteFriendClickListener(FriendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.showConfirmDialog(this.activity, "", new DeleteConfirmListener(this), null);
    }
}
