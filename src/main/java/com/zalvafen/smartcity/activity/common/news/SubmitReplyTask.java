/*
 * Posts a reply to selectedCommentId on a background thread. On success it adds a local copy of
 * the reply at the head of commentList, with the quoted thread as its sub items. A null result or
 * a status other than 1 sends message 8, any exception sends 12, and success sends 9 with the new
 * count in arg1. The quoted thread is built from the comment at selectedPosition in one of two
 * ways, chosen by commentType.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.os.Message;

import com.zalvafen.smartcity.api.CommentApi;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.news.NewsComment;
import com.zalvafen.smartcity.bean.news.NewsSubItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class SubmitReplyTask implements Runnable {
    final NewsCommentActivity activity;

    SubmitReplyTask(NewsCommentActivity a) {
        this.activity = a;
    }

    public void run() {
        try {
            HashMap<String, Object> sendCommentResult = CommentApi.getInstance()
                .replyComment(
                    activity.selectedCommentId, activity.commentText, activity.location,
                    activity.userStatus);

            if (sendCommentResult == null) {
                activity.handler.sendEmptyMessage(8);
            }
            else {
                if (Integer.parseInt(sendCommentResult.get("status").toString()) != 1) {
                    activity.handler.sendEmptyMessage(8);
                }
                else {
                    int newCommentCount = Integer.parseInt(sendCommentResult
                        .get("count").toString());

                    activity.globalState = UserSession.getInstance();
                    String portrait = activity.globalState.getAvatarUrl();
                    String userName = activity.globalState.getUserName();

                    // The reply takes on the top count of the comment it answers.
                    int upCount = activity.commentList.get(activity.selectedPosition)
                        .getTopCount();
                    // subList is a new list, so adding to it leaves the answered comment's own sub
                    // items unchanged.
                    List<NewsSubItem> subList = new ArrayList<NewsSubItem>();
                    List<NewsSubItem> oldSubList = activity.commentList
                            .get(activity.selectedPosition).getSubItems();
                    if (activity.commentType == 1) {//reply for comment
                        // This case is a reply to a top-level comment: all existing sub items are
                        // copied, then the comment itself is added last with floor number size +
                        // 1. Example: two sub items give subIndex 3 and a list of three.
                        int subIndex = 1;
                        if (oldSubList != null && oldSubList.size() > 0) {
                            subIndex += oldSubList.size();

                            for (int i = 0; i < oldSubList.size(); i++) {
                                subList.add(oldSubList.get(i));
                            }
                        }
                        //raw comment
                        int rawId = activity.commentList.get(activity.selectedPosition)
                            .getId();
                        int rawUserId = activity.commentList
                                .get(activity.selectedPosition).getUserId();
                        String rawName = activity.commentList
                            .get(activity.selectedPosition).getUserName();
                        String rawContent = activity.commentList
                            .get(activity.selectedPosition).getContent();
                        String rawDate = activity.commentList
                            .get(activity.selectedPosition).getDate();
                        //add comment to sub list
                        NewsSubItem rawItem = new NewsSubItem(rawId,
                            rawUserId, rawName, rawContent, subIndex, rawDate);
                        subList.add(rawItem);
                    }
                    else if (activity.commentType == 2) {//reply for sub item
                        //copy sub items up to the replied one
                        for (int i = 0; i < oldSubList.size(); i++) {
                            int id = oldSubList.get(i).getId();
                            subList.add(oldSubList.get(i));
                            if (activity.selectedCommentId == id) {
                                break;
                            }
                        }
                    }

                    // Any other commentType leaves subList empty.
                    final NewsComment commentAdded = new NewsComment(1, -1,
                        activity.userStatus, 0, userName, portrait,
                        activity.location, "刚刚", activity.commentText,
                        upCount, subList);
                    // Queued on the handler's thread before message 9, so the handler's redraw
                    // already includes the new row.
                    activity.handler.post(new Runnable() {
                        public void run() {
                            activity.commentList.add(0, commentAdded);
                        }
                    });

                    Message message = activity.handler.obtainMessage();
                    message.what = 9;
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
