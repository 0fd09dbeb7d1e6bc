/*
 * Searches the session user's message history in the background for a keyword within the given
 * conversation query and delivers the matches with a result code to onListLoaded on the main
 * thread.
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

public class LoadHistoryTask extends AsyncTask<Void, Void, List> {

    private WeakReference<CountCallback> activityRef;
    /**
     * Search term and query are fixed at construction, and an AsyncTask runs only once, so a new
     * search needs a new task.
     */
    private String keyword;
    private ItemQuery conversation;

    private int errorCode = 1;


    public LoadHistoryTask(CountCallback callback, String keyword, ItemQuery item) {
        activityRef = new WeakReference<CountCallback>(callback);
        this.keyword = keyword;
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
        // Stays an empty list if searchHistory throws, so the callback receives an empty list plus
        // the exception's code.
        List result = new ArrayList();
        try {
            int uid = UserSession.getInstance().getUserId();
            result = ChatMessage.searchHistory(uid, keyword, conversation);
        } catch (ApiException ex) {
            ex.printStackTrace();
            errorCode = ex.getErrorCode();
        }
        return result;
    }

    protected void publishResult(List result) {
        if (!isCancelled() && activityRef != null && activityRef.get() != null) {
            // errorCode is 1 unless the search threw.
            activityRef.get().onListLoaded(result, errorCode);
        }
    }

}
