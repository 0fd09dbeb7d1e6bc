/*
 * Sends chat text in the background and reports to onSendResult with a string and a result code.
 * chatId and messageId choose the call: a chatId other than -1 replies in that chat, otherwise a
 * messageId of -1 sends a new message and any other messageId updates that message.
 */
package com.zalvafen.smartcity.college.message.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.college.callback.MessageSendCallback;
import com.zalvafen.smartcity.college.domain.ChatMessage;
import com.zalvafen.smartcity.college.exception.ApiException;

import java.lang.ref.WeakReference;

public class SendMessageTask extends AsyncTask<Void, Void, String> {

    private WeakReference<MessageSendCallback> activityRef;
    private ChatMessage message;
    private int chatId;
    private int messageId;

    private int errorCode = 1;


    public SendMessageTask(MessageSendCallback callback, ChatMessage message, int chatId, int messageId) {
        activityRef = new WeakReference<MessageSendCallback>(callback);
        this.message = message;
        this.chatId = chatId;
        this.messageId = messageId;
    }

    @Override
    protected String doInBackground(Void... params) {
        return sendInBackground(params);
    }

    @Override
    protected void onPostExecute(String result) {
        publishResult(result);
    }


    protected String sendInBackground(Void... params) {
        try {
            // E.g. chatId 12 replies whatever messageId is; chatId -1 with messageId 7 updates
            // message 7; both -1 sends a new message.
            if (chatId != -1) {
                ChatMessage.replyMessage(message.sender.id, chatId, message.getContent());
            } else if (messageId == -1) {
                // Only this branch returns sendMessage's string; the others and the failure path
                // fall through to the empty string.
                return ChatMessage.sendMessage(message.sender.id, message.receiver.id,
                        message.getContent());
            } else {
                ChatMessage.updateMessage(message.sender.id, messageId, message.getContent());
            }
        } catch (ApiException ex) {
            ex.printStackTrace();
            errorCode = ex.getErrorCode();
        }
        return "";
    }

    /**
     * The parameter receives doInBackground's string, not the chatId field.
     */
    protected void publishResult(String chatId) {
        if (!isCancelled() && activityRef != null && activityRef.get() != null) {
            activityRef.get().onSendResult(chatId, errorCode);
        }
    }

}
