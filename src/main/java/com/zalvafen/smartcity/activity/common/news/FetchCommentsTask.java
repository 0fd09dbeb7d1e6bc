/*
 * Loads the first page of comments on a background thread, stores it directly in
 * activity.commentList, then sends handler message 0 so the list is drawn. A null map, a null
 * comment_list or any exception, such as a missing or non-numeric comment_status, sends message 1
 * instead.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.os.Message;

import com.zalvafen.smartcity.api.CommentApi;
import com.zalvafen.smartcity.bean.news.NewsComment;

import java.util.HashMap;
import java.util.List;

class FetchCommentsTask implements Runnable {
    final NewsCommentActivity activity;

    FetchCommentsTask(NewsCommentActivity a) {
        this.activity = a;
    }

    public void run() {
        try {
            // Offset 0 asks for the first page. LoadMoreCommentsTask passes lastCommentId in the
            // same slot.
            HashMap<String, Object> map = CommentApi.getInstance().getNormalComments(
                activity.contentType, activity.contentId, 0, activity.userStatus,
                activity.pageLimit);

            if (map == null) {
                activity.handler.sendEmptyMessage(1);
            }
            else {
                // A null comment_list still overwrites commentList before message 1 is sent.
                activity.commentList = (List<NewsComment>) map.get("comment_list");
                if (activity.commentList == null) {
                    activity.handler.sendEmptyMessage(1);
                }
                else {
                    // commentAddCount changes only when comment_status is 0, and a comment_count
                    // of -1 keeps the old value. Example: a count of 12 sets it to 12, while a
                    // count of -1 with an old value of 9 leaves 9.
                    if (Integer.parseInt(map.get("comment_status").toString()) == 0) {
                        activity.commentAddCount = Integer.parseInt(map.get("comment_count")
                            .toString()) == -1 ? activity.commentAddCount : Integer
                                .parseInt(map.get("comment_count").toString());
                    }
                    Message message = activity.handler.obtainMessage();
                    message.what = 0;
                    activity.handler.sendMessage(message);
                }
            }
        }
        catch (Exception e) {
            activity.handler.sendEmptyMessage(1);
        }
    }
}
