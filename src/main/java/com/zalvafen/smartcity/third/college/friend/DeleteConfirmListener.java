/*
 * Confirm handler for the detail screen's delete: it starts DeleteFriendTask with the activity's
 * current friend id and a DeleteResultCallback that closes the screen on success.
 */
package com.zalvafen.smartcity.third.college.friend;

import android.content.DialogInterface;

class DeleteConfirmListener
implements DialogInterface.OnClickListener {
    final DeleteFriendClickListener clickListener;

    DeleteConfirmListener(DeleteFriendClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DeleteFriendTask task = new DeleteFriendTask(this.clickListener.activity, new DeleteResultCallback(this), this.clickListener.activity.friendInfo.getUserId());
        task.execute(new Object[0]);
    }
}
