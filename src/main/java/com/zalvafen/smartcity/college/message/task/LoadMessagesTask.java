/*
 * Loads the messages of one conversation for the session user in the background via
 * ChatMessage.listMessages and passes them with a result code to onListLoaded on the main thread.
 */
package com.zalvafen.smartcity.college.message.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.callback.CountCallback;
import com.zalvafen.smartcity.college.domain.ChatMessage;
import com.zalvafen.smartcity.college.domain.ItemQuery;
import com.zalvafen.smartcity.college.exception.ApiException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LoadMessagesTask extends AsyncTask<Void, Void, List> {

    /**
     * Held weakly, so the callback can be collected while the request runs, and delivery is then
     * skipped.
     */
    private WeakReference<CountCallback> activityRef;
    private ItemQuery conversation;

    private int errorCode = 1;


    public LoadMessagesTask(CountCallback callback, ItemQuery item) {
        activityRef = new WeakReference<>(callback);
        this.conversation = item;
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
        // This default empty list is what the callback sees when listMessages throws.
        List result = new ArrayList();
        try {
            int uid = UserSession.getInstance().getUserId();
            result = ChatMessage.listMessages(uid, conversation);
        } catch (ApiException ex) {
            ex.printStackTrace();
            // The exception's code replaces the default 1 that marks success.
            errorCode = ex.getErrorCode();
        }
        return result;
    }

    protected void publishResult(List result) {
        if (!isCancelled() && activityRef != null && activityRef.get() != null) {
            activityRef.get().onListLoaded(result, errorCode);
        }
    }

}
