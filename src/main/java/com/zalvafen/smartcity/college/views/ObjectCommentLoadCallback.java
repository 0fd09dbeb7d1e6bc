/*
 * Handles the first-page comment load of an ObjectCommentView. With code 1 and a non-null list, it
 * stores the comments, shows them and hides the loading view. Otherwise it shows the load-failed
 * state. Both paths end with finishLoading(listView, true).
 */
package com.zalvafen.smartcity.college.views;

import com.zalvafen.smartcity.college.weibo.callback.CommentLoadCallback;

import java.util.List;

/**
 * 评论加载回调
 *
 */
class ObjectCommentLoadCallback implements CommentLoadCallback {

    final ObjectCommentView owner;

    ObjectCommentLoadCallback(ObjectCommentView owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(List comments, int code) {
        if (code == 1 && comments != null) {
            // The first list is adopted as it is, and later loads copy into that same list. The
            // identity check skips clear() when the same object is passed again, since clear()
            // would also empty the source before addAll.
            if (owner.comments == null) {
                owner.comments = comments;
            } else if (owner.comments != comments) {
                owner.comments.clear();
                owner.comments.addAll(comments);
            }
            owner.showComments(
                    owner.comments);
            owner.progressView.hideLoading();
            owner.finishLoading(
                    owner.listView, true);
        } else {
            owner.progressView.showLoadFailed();
            owner.finishLoading(
                    owner.listView, true);
        }
    }

}
