/*
 * Connects the list's pull-to-refresh and load-more gestures to the activity's loaders, and uses
 * loadingFlag so that only one load runs at a time.
 */
package com.zalvafen.smartcity.activity.common.news;

import com.zalvafen.smartcity.ui.XListViewListener;

class CommentListLoadListener implements XListViewListener {
    final NewsCommentActivity activity;

    CommentListLoadListener(NewsCommentActivity a) {
        this.activity = a;
    }

    @Override
    public void onRefresh() {
        // A refresh is skipped, not queued, while another load is running.
        if (!activity.loadingFlag) {
            activity.loadingFlag = true;
            activity.refreshComments(activity.commentList);
        }
    }

    @Override
    public void onLoadMore() {
        if (!activity.loadingFlag) {
            // The flag is set only when a load starts, since only a load clears it.
            if (activity.hasMore) {
                activity.loadingFlag = true;
                activity.loadMoreComments(activity.commentList);
            }
        }
    }
}
