/*
 * Handles a load-more page of an ObjectCommentView. A successful page is appended to the owner's
 * comments and the whole list is shown again. commentSubmitter, when set, gets true or false for
 * the outcome, and finishLoading gets the same flag.
 */
package com.zalvafen.smartcity.college.views;

import com.zalvafen.smartcity.college.weibo.callback.CommentLoadCallback;

import java.util.List;

/**
 * 加载更多回调
 *
 */
class ObjectCommentMoreCallback implements CommentLoadCallback {

    final ObjectCommentView owner;

    ObjectCommentMoreCallback(ObjectCommentView owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(@SuppressWarnings("rawtypes") List comments,
                            int code) {
        if (code == 1 && comments != null) {
            // When no earlier page was stored, the received list itself becomes the owner's list.
            if (owner.comments == null)
                owner.comments = comments;
            else
                owner.comments.addAll(comments);
            // A page with fewer than 10 items ends paging: for example 7 new comments switch the
            // list to no-more-data, while exactly 10 keep load-more active.
            if (comments.size() < 10)
                owner.listView.noMoreData();
            owner.showComments(
                    owner.comments);
            if (owner.commentSubmitter != null)
                owner.commentSubmitter
                        .onResult(true);
            owner.finishLoading(
                    owner.listView, true);
        } else {
            if (owner.commentSubmitter != null)
                owner.commentSubmitter
                        .onResult(false);
            owner.finishLoading(
                    owner.listView, false);
        }
    }
}
