/*
 * Receives the outcome of a delete started from the home list's action sheet and reloads that list
 * through the activity reached via the listener chain.
 */
package com.zalvafen.smartcity.third.college.friend;

import com.zalvafen.smartcity.third.college.common.ResultCallback;

class DeleteConfirmCallback
implements ResultCallback {
    final DeleteDialogListener dialogListener;

    DeleteConfirmCallback(DeleteDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        this.refreshAfterDelete(resultCode, (String)data);
    }

    /**
     * Ignores both arguments; as passed to DeleteFriendTask, this runs only after the server
     * replies "1".
     */
    public void refreshAfterDelete(int resultCode, String data) {
        this.dialogListener.choiceCallback.friendClickCallback.activity.refreshFriends();
    }
}
