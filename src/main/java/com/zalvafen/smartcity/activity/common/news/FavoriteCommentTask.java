package com.zalvafen.smartcity.activity.common.news;

import android.os.Message;

import com.zalvafen.smartcity.api.CommentApi;

import java.util.Map;

/**
 * Adds the comment identified by selectedCommentId to favorites. A null result or an exception posts
 * 13; otherwise the map goes to 14 for its status check.
 */
class FavoriteCommentTask implements Runnable {
    final NewsCommentActivity activity;

    FavoriteCommentTask(NewsCommentActivity activity2) {
        this.activity = activity2;
    }

    public void run() {
        try {
            Map<String, String> favoriteResult = CommentApi.getInstance()
                .favoriteComment(activity.selectedCommentId, activity.userStatus);
            if (favoriteResult == null) {
                activity.handler.sendEmptyMessage(13);
            }
            else {
                Message message = activity.handler.obtainMessage();
                message.what = 14;
                message.obj = favoriteResult;
                activity.handler.sendMessage(message);
            }
        }
        catch (Exception e) {
            activity.handler.sendEmptyMessage(13);
        }
    }

}
