/*
 * Maps the two actions of a popup panel onto the chat screen: the first refreshes the message
 * adapter, the second blocks the current receiver.
 */
package com.zalvafen.smartcity.college.message.activitys;

import com.zalvafen.smartcity.college.widgets.PopupActionListener;

final class ChatPanelListener implements PopupActionListener {

    final MessageChatActivity activity;


    ChatPanelListener(MessageChatActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFirstAction() {
        activity.messageAdapter.refresh();
    }

    @Override
    public void onSecondAction() {
        activity.blockReceiver();
    }

}
