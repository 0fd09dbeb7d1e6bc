/*
 * Pull-to-refresh listener that reloads an ObjectCommentView's comments from the first page.
 */
package com.zalvafen.smartcity.college.views;

import com.zalvafen.smartcity.ui.RefreshListener;

class ObjectCommentRefreshListener implements
        RefreshListener {

    final ObjectCommentView owner;

    ObjectCommentRefreshListener(ObjectCommentView owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.loadFirstPage();
    }
}
