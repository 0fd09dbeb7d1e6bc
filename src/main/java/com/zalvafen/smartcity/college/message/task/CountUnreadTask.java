/*
 * Fetches the session user's unread message count in the background and passes the count with a
 * result code to onCountResult on the main thread.
 */
package com.zalvafen.smartcity.college.message.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.callback.CountCallback;
import com.zalvafen.smartcity.college.domain.ChatMessage;
import com.zalvafen.smartcity.college.exception.ApiException;

import java.lang.ref.WeakReference;

public class CountUnreadTask extends AsyncTask<Void, Void, Integer> {

    private WeakReference<CountCallback> activityRef;

    /**
     * Overwritten with the ApiException's code on failure; otherwise stays 1.
     */
    private int errorCode = 1;


    public CountUnreadTask(CountCallback callback) {
        activityRef = new WeakReference<CountCallback>(callback);
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return countInBackground(params);
    }

    @Override
    protected void onPostExecute(Integer count) {
        publishCount(count);
    }


    protected Integer countInBackground(Void... params) {
        // Starts at 0, so a failed call reports a count of 0 along with the error code.
        Integer count = 0;
        try {
            int uid = UserSession.getInstance().getUserId();
            count = ChatMessage.countUnread(uid);
        } catch (ApiException ex) {
            ex.printStackTrace();
            errorCode = ex.getErrorCode();
        }
        return count;
    }

    protected void publishCount(Integer count) {
        // Skipped when the task was cancelled or the callback has been collected, so no result is
        // delivered then.
        if (!isCancelled() && activityRef != null && activityRef.get() != null) {
            activityRef.get().onCountResult(count.intValue(), errorCode);
        }
    }

}
