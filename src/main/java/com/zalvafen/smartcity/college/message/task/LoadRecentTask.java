/*
 * Fetches recent messages of a conversation for the session user in the background with
 * ChatMessage.listRecent, then reports the list and a result code to onListLoaded on the main
 * thread unless cancelled.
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

public class LoadRecentTask extends AsyncTask<Void, Void, List> {

    private WeakReference<CountCallback> activityRef;
    /**
     * Query describing which conversation to read; passed unchanged to listRecent.
     */
    private ItemQuery conversation;

    private int errorCode = 1;


    public LoadRecentTask(CountCallback callback, ItemQuery item) {
        activityRef = new WeakReference<CountCallback>(callback);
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
        // Kept as an empty list when listRecent throws, so a failure yields an empty list and a
        // code other than the default.
        List result = new ArrayList();
        try {
            int uid = UserSession.getInstance().getUserId();
            result = ChatMessage.listRecent(uid, conversation);
        } catch (ApiException ex) {
            ex.printStackTrace();
            errorCode = ex.getErrorCode();
        }
        return result;
    }

    protected void publishResult(List result) {
        // Both the cancel check and the weak reference check must pass before the callback runs.
        if (!isCancelled() && activityRef != null && activityRef.get() != null) {
            activityRef.get().onListLoaded(result, errorCode);
        }
    }

}
