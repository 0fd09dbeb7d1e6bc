/*
 * Loads the session user's conversation list in the background with ChatMessage.listConversations
 * and hands it with a result code to onConversationsLoaded on the main thread.
 */
package com.zalvafen.smartcity.college.message.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.callback.CountCallback;
import com.zalvafen.smartcity.college.domain.ChatMessage;
import com.zalvafen.smartcity.college.exception.ApiException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LoadConversationsTask extends AsyncTask<Void, Void, List> {

    private WeakReference<CountCallback> activityRef;

    /**
     * Replaced by the exception's code when listConversations throws; 1 otherwise.
     */
    private int errorCode = 1;


    public LoadConversationsTask(CountCallback callback) {
        activityRef = new WeakReference<CountCallback>(callback);
    }

    @Override
    protected List doInBackground(Void... params) {
        return loadInBackground(params);
    }

    @Override
    protected void onPostExecute(List result) {
        publishResult(result);
    }

    protected List loadInBackground(Void... params) {
        List result;
        try {
            int uid = UserSession.getInstance().getUserId();
            result = ChatMessage.listConversations(uid);
        } catch (ApiException ex) {
            ex.printStackTrace();
            errorCode = ex.getErrorCode();
            // On failure the callback gets an empty list rather than no list, paired with the
            // error code.
            result = new ArrayList();
        }
        return result;
    }

    protected void publishResult(List result) {
        // Nothing is delivered after cancel or once the weakly held callback is gone.
        if (!isCancelled() && activityRef != null && activityRef.get() != null) {
            activityRef.get().onConversationsLoaded(result, errorCode);
        }
    }

}
