/*
 * Blocks a user for the session user off the main thread: doInBackground calls
 * ChatMessage.blockUser with the session's user id and the target id, and onPostExecute reports
 * the result code to the callback if the task was not cancelled and the callback is still
 * reachable.
 */
package com.zalvafen.smartcity.college.message.task;

import android.os.AsyncTask;

import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.callback.CountCallback;
import com.zalvafen.smartcity.college.domain.ChatMessage;
import com.zalvafen.smartcity.college.exception.ApiException;

import java.lang.ref.WeakReference;

public class BlockUserTask extends AsyncTask<Void, Void, Void> {

    /**
     * Weak reference so a running task does not keep the callback alive.
     */
    private WeakReference<CountCallback> activityRef;
    private int userId;

    /**
     * Stays 1 unless the API call throws, in which case it takes the exception's code; the
     * callbacks here treat 1 as success.
     */
    private int errorCode = 1;


    public BlockUserTask(CountCallback callback, int userId) {
        activityRef = new WeakReference<CountCallback>(callback);
        this.userId = userId;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return blockInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        publishResult(result);
    }


    protected Void blockInBackground(Void... params) {
        try {
            int uid = UserSession.getInstance().getUserId();
            ChatMessage.blockUser(uid, userId);
        } catch (ApiException ex) {
            ex.printStackTrace();
            errorCode = ex.getErrorCode();
        }
        return null;
    }

    protected void publishResult(Void result) {
        if (!isCancelled() && activityRef != null && activityRef.get() != null) {
            activityRef.get().onActionResult(errorCode);
        }
    }

}
