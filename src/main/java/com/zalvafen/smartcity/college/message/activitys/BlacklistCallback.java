/*
 * Reacts to the result of a blacklist request for MessageChatActivity: it closes the loading
 * dialog, shows a success or failure toast, and closes the chat screen on success.
 */
package com.zalvafen.smartcity.college.message.activitys;

import android.widget.Toast;

import com.zalvafen.smartcity.college.callback.ListCallback;

final class BlacklistCallback extends ListCallback {

    final MessageChatActivity activity;


    BlacklistCallback(MessageChatActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onActionResult(int resultCode) {
        activity.loadingDialog.dismiss();
        switch (resultCode) {
            case 1:
                Toast.makeText(activity.getApplicationContext(), "加入黑名单成功",
                        Toast.LENGTH_SHORT).show();
                // Only result code 1 leaves the chat; any other code keeps it open.
                activity.finish();
                break;
            default:
                Toast.makeText(activity.getApplicationContext(), "加入黑名单失败",
                        Toast.LENGTH_SHORT).show();
        }
        // Cleared on both outcomes, so a failed request does not leave sending set.
        activity.sending = false;
    }

}
