/*
 * Deletes one message for the session user in the background with ChatMessage.removeMessage and
 * reports the outcome code to onActionResult on the main thread.
 */
package com.zalvafen.smartcity.college.message.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.callback.CountCallback;
import com.zalvafen.smartcity.college.domain.ChatMessage;
import com.zalvafen.smartcity.college.exception.ApiException;

import java.lang.ref.WeakReference;

public class RemoveMessageTask extends AsyncTask<Void, Void, Void> {

    private WeakReference<CountCallback> activityRef;
    /**
     * Id of the message to delete, fixed when the task is built.
     */
    private int messageId;

    private int errorCode = 1;


    public RemoveMessageTask(CountCallback callback, int messageId) {
        activityRef = new WeakReference<CountCallback>(callback);
        this.messageId = messageId;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return removeInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        publishResult(result);
    }


    protected Void removeInBackground(Void... params) {
        try {
            int uid = UserSession.getInstance().getUserId();
            ChatMessage.removeMessage(uid, messageId);
        } catch (ApiException ex) {
            ex.printStackTrace();
            // The exception's code replaces the default 1, which the callbacks here treat as
            // success.
            errorCode = ex.getErrorCode();
        }
        return null;
    }

    protected void publishResult(Void result) {
        // No report is made if the task was cancelled or the callback was collected.
        if (!isCancelled() && activityRef != null && activityRef.get() != null) {
            activityRef.get().onActionResult(errorCode);
        }
    }

}
