/*
 * Fetches the next page of comments after lastCommentId on a background thread and hands it to
 * activity.handler. A null map, a null comment_list or any exception sends message 4. Otherwise
 * the page is sent as message 5 in msg.obj, and the handler merges it into commentList. As in the
 * first-page fetch, commentAddCount changes only when comment_status is 0 and comment_count is not
 * -1.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.os.Message;

import com.zalvafen.smartcity.api.CommentApi;
import com.zalvafen.smartcity.bean.news.NewsComment;

import java.util.HashMap;
import java.util.List;

class LoadMoreCommentsTask implements Runnable {
    final NewsCommentActivity activity;

    LoadMoreCommentsTask(NewsCommentActivity a) {
        this.activity = a;
    }

    public void run() {
        try {
            // lastCommentId works as the paging cursor; the first-page fetch passes 0 in this
            // slot.
            HashMap<String, Object> map = CommentApi.getInstance().getNormalComments(
                activity.contentType, activity.contentId, activity.lastCommentId,
                activity.userStatus, activity.pageLimit);
            if (map == null) {
                activity.handler.sendEmptyMessage(4);
            }
            else {
                List<NewsComment> moreComments = (List<NewsComment>) map
                        .get("comment_list");
                if (moreComments == null) {
                    activity.handler.sendEmptyMessage(4);
                }
                else {
                    if (Integer.parseInt(map.get("comment_status").toString()) == 0) {
                        activity.commentAddCount = Integer.parseInt(map
                            .get("comment_count").toString()) == -1 ? activity.commentAddCount
                                : Integer.parseInt(map.get("comment_count")
                                    .toString());
                    }
                    Message message = activity.handler.obtainMessage();
                    message.what = 5;
                    // The page is passed in the message, not stored in commentList, so that
                    // handler case 5 can decide how to merge it.
                    message.obj = moreComments;
                    activity.handler.sendMessage(message);

                    // loadingFlag is cleared here right after message 5 is queued. The failure
                    // paths leave clearing it to handler case 4.
                    activity.loadingFlag = false;
                }
            }
        }
        catch (Exception e) {
            activity.handler.sendEmptyMessage(4);
        }
    }
}
