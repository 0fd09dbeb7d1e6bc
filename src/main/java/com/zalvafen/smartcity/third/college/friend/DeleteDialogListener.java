/*
 * Confirm-button handler for the dialog opened from the home list's action sheet. It deletes the
 * friend captured at construction, and on success DeleteConfirmCallback reloads the list.
 */
package com.zalvafen.smartcity.third.college.friend;

import android.content.DialogInterface;

class DeleteDialogListener
implements DialogInterface.OnClickListener {
    private final FriendInfo friend;
    final ChoiceCallback choiceCallback;

    DeleteDialogListener(ChoiceCallback choiceCallback, FriendInfo friend) {
        this.choiceCallback = choiceCallback;
        this.friend = friend;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DeleteFriendTask task = new DeleteFriendTask(this.choiceCallback.friendClickCallback.activity, new DeleteConfirmCallback(this), this.friend.getUserId());
        task.execute(new Object[0]);
    }
}
