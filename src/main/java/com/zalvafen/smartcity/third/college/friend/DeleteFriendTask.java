/*
 * Deletes one friend by id in the background. doInBackground sends a GET to a path built from the
 * friend id, the session's education value and a trailing 1. onPostExecute dismisses the progress
 * shown by the base task, shows a toast, and calls the callback only when the body is exactly "1".
 */
package com.zalvafen.smartcity.third.college.friend;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.zalvafen.smartcity.third.college.common.BaseCommonAsyncTask;
import com.zalvafen.smartcity.third.college.common.ResultCallback;
import com.zalvafen.smartcity.third.college.util.UserSession;

public class DeleteFriendTask extends BaseCommonAsyncTask {
    private int friendId = 0;
    private String logTag = "[DeleteFriendAsyncTask]";

    public DeleteFriendTask(Context context, ResultCallback callback, int freindId) {
        super(context, callback);
        this.friendId = freindId;
    }

    @Override
    protected String getLoadingMessage() {
        return "\u6b63\u5728\u5220\u9664\u642d\u6863...";
    }

    protected String requestDeleteFriend(Object ... params) {
        // Example: friend 42 with education "3" requests deleteMyFriend/42/3/1.
        String jsonRes = this.httpClient.get("deleteMyFriend/" + this.friendId + "/" + UserSession.getEducation() + "/" + 1);
        Log.d(this.logTag, new StringBuilder(String.valueOf(jsonRes)).toString());
        return jsonRes;
    }

    protected void onDeleteResult(String jsonRes) {
        this.dismissProgress();
        // A null body and any body other than "1" both end with a toast and no callback, so
        // callers hear only of success.
        if (jsonRes == null) {
            Toast.makeText(this.context, "", 1).show();
            return;
        }
        if (jsonRes.equals("1")) {
            Toast.makeText(this.context, "\u5220\u9664\u642d\u6863\u6210\u529f", 1).show();
            if (this.callback != null) {
                this.callback.onResult(this.resultCode, jsonRes);
            }
        }
        else {
            Toast.makeText(this.context, "", 1).show();
        }
    }

    @Override
    protected Object doInBackground(Object ... args) {
        return this.requestDeleteFriend(args);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.onDeleteResult((String)result);
    }
}
