/*
 * Handles the choice made in the action sheet for one friend: choice 1 opens a confirmation dialog
 * whose DeleteDialogListener deletes this same friend, and any other value is ignored.
 */
package com.zalvafen.smartcity.third.college.friend;

import com.zalvafen.smartcity.third.college.util.actionsheet.ActionSheetListener;
import com.zalvafen.smartcity.third.college.widget.DialogUtil;

class ChoiceCallback
implements ActionSheetListener {
    private final FriendInfo friend;
    /**
     * Kept package-visible because DeleteDialogListener and DeleteConfirmCallback reach the home
     * activity through it.
     */
    final FriendClickCallback friendClickCallback;

    ChoiceCallback(FriendClickCallback friendClickCallback, FriendInfo friend) {
        this.friendClickCallback = friendClickCallback;
        this.friend = friend;
    }

    @Override
    public void onChoiceSelected(int value) {
        switch (value) {
            case 1: {
                DialogUtil.showConfirmDialog(this.friendClickCallback.activity, "", new DeleteDialogListener(this, this.friend), null);
                break;
            }
        }
    }
}
