/*
 * Posts a new top-level comment from activity.commentText on a background thread and reports to
 * activity.handler. A null result sends message 6 with a fixed retry text, a status other than 1
 * sends 6 with the server's desc, and any exception sends 12. On success it builds a local
 * NewsComment from the session's user name and avatar, inserts it at the head of commentList on
 * the handler's thread, then sends message 7 with the server's new count in arg1.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.os.Message;

import com.zalvafen.smartcity.api.CommentApi;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.news.NewsComment;

import java.util.HashMap;

class SubmitCommentTask implements Runnable {
    final NewsCommentActivity activity;

    SubmitCommentTask(NewsCommentActivity a) {
        this.activity = a;
    }

    public void run() {
        try {
            HashMap<String, Object> sendCommentResult = CommentApi.getInstance()
                .submitComment(
                    activity.contentType, activity.contentId, activity.newsTitle,
                    activity.commentText, activity.location, activity.userStatus);

            if (sendCommentResult == null) {
                Message errorMsg = activity.handler.obtainMessage();
                errorMsg.obj = "提交异常，请重试！";
                errorMsg.what = 6;
                activity.handler.sendMessage(errorMsg);
            }
            else {
                if (Integer.parseInt(sendCommentResult.get("status").toString()) != 1) {
                    Message errorMsg = activity.handler.obtainMessage();
                    errorMsg.obj = sendCommentResult.get("desc");
                    errorMsg.what = 6;
                    activity.handler.sendMessage(errorMsg);
                }
                else {
                    // A missing or non-numeric count throws here and ends in message 12, not 6.
                    int newCommentCount = Integer.parseInt(sendCommentResult
                        .get("count").toString());

                    // globalState is reloaded from the UserSession singleton, so the local row
                    // uses the current name and avatar.
                    activity.globalState = UserSession.getInstance();
                    String portrait = activity.globalState.getAvatarUrl();
                    String userName = activity.globalState.getUserName();

                    // The local row carries the text "刚刚", a top count of 0 and a null sub-item
                    // list, in the same slots where SubmitReplyTask passes upCount and subList.
                    final NewsComment commentAdded = new NewsComment(1, -1,
                        activity.userStatus, 0, userName, portrait,
                        activity.location, "刚刚", activity.commentText,
                        0, null);
                    // Inserted on the handler's thread ahead of message 7, so the handler's redraw
                    // already includes it.
                    activity.handler.post(new Runnable() {
                        public void run() {
                            activity.commentList.add(0, commentAdded);
                        }
                    });

                    Message message = activity.handler.obtainMessage();
                    message.what = 7;
                    message.arg1 = newCommentCount;
                    activity.handler.sendMessage(message);
                }
            }
        }
        catch (Exception e) {
            activity.handler.sendEmptyMessage(12);
        }
    }

}
