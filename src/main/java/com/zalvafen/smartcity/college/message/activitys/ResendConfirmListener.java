/*
 * Runs when the user confirms a resend: unless a send is already in progress, it takes the message
 * out of the list, restamps it and hands it to MessageChatActivity.sendMessage.
 */
package com.zalvafen.smartcity.college.message.activitys;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.domain.ChatMessage;
import com.zalvafen.smartcity.college.util.DateUtils;
import com.zalvafen.smartcity.college.widgets.MessageDialog;

class ResendConfirmListener implements View.OnClickListener {

    final ResendClickListener resend;
    /**
     * Adapter index captured when the dialog opened; removal relies on it still pointing at this
     * message.
     */
    private final int position;
    private final ChatMessage message;
    private final MessageDialog dialog;


    ResendConfirmListener(ResendClickListener resend, int position, ChatMessage message, MessageDialog dialog) {
        this.resend = resend;
        this.position = position;
        this.message = message;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        // While another send is running nothing is changed and only a busy toast is shown.
        if (resend.activity.sending) {
            Toast.makeText(resend.activity.getApplicationContext(), R.string.common_request_busy, Toast.LENGTH_SHORT)
                    .show();
        } else {
            resend.activity.messageAdapter.removeItem(position);
            // Sender and receiver are refreshed from the current session and chat partner.
            message.sender.id = resend.activity.session.getUserId();
            message.receiver.id = resend.activity.receiver.id;
            // The resent copy carries the current time in this pattern, and its status is set to 0
            // before sending.
            message.setTime(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
            message.status = 0;
            resend.activity.sendMessage(message);
        }
        // The dialog closes in both branches.
        dialog.dismiss();
    }

}
