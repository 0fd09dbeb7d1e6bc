/*
 * List listener that acts only on load-more for an ObjectCommentView; its refresh hook does
 * nothing.
 */
package com.zalvafen.smartcity.college.views;

import com.zalvafen.smartcity.ui.XListViewListener;

class ObjectCommentScrollListener implements
        XListViewListener {

    final ObjectCommentView owner;

    ObjectCommentScrollListener(ObjectCommentView owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Load-more is skipped while a refresh is running.
        if (!owner.isRefreshing)
            owner.loadMore();
    }
}
