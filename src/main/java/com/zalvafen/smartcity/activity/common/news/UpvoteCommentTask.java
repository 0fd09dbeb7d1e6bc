/*
 * Sends a top request for activity.commentId on a background thread. A null result or any
 * exception sends handler message 10, and a result map is sent as message 11 for the handler to
 * check its status.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.os.Message;

import com.zalvafen.smartcity.api.CommentApi;

import java.util.Map;

class UpvoteCommentTask implements Runnable {
    final NewsCommentActivity activity;

    UpvoteCommentTask(NewsCommentActivity a) {
        this.activity = a;
    }

    public void run() {
        try {
            Map<String, String> upvoteResult = CommentApi.getInstance()
                .upvoteComment(activity.commentId, activity.userStatus);
            if (upvoteResult == null) {
                activity.handler.sendEmptyMessage(10);
            }
            else {
                Message message = activity.handler.obtainMessage();
                message.what = 11;
                message.obj = upvoteResult;
                activity.handler.sendMessage(message);
            }
        }
        catch (Exception e) {
            activity.handler.sendEmptyMessage(10);
        }
    }

}
