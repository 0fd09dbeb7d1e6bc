/*
 * Opens a yes/no dialog asking whether to resend the tapped chat message, wiring the yes button to
 * ResendConfirmListener and the no button to ResendCancelListener.
 */
package com.zalvafen.smartcity.college.message.activitys;

import android.view.View;

import com.zalvafen.smartcity.college.domain.ChatMessage;
import com.zalvafen.smartcity.college.widgets.MessageDialog;

public final class ResendClickListener implements View.OnClickListener {

    final MessageChatActivity activity;


    public ResendClickListener(MessageChatActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // The clicked view's tag must hold the message's adapter index as an Integer; the same
        // index is later used to remove the item.
        final int index = (Integer) v.getTag();
        ChatMessage message = activity.messageAdapter.getMessage(index);
        MessageDialog confirmDialog = new MessageDialog(activity);
        confirmDialog.setMessage("重发该消息？");
        confirmDialog.setNegativeButton("是", new ResendConfirmListener(this, index, message, confirmDialog));
        confirmDialog.setPositiveButton("否", new ResendCancelListener(this, confirmDialog));
        confirmDialog.show();
    }

}
