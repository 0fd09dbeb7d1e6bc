/*
 * Handles a load of posts older than the last one shown. On status 1 with a non-null list, the
 * posts are appended to dataList, the list is redrawn and the refresh time saved.
 */
package com.zalvafen.smartcity.college.personalcenter.fragments;

import com.zalvafen.smartcity.college.weibo.callback.CommentLoadCallback;

import java.util.List;

class WeiboOlderCallback implements CommentLoadCallback {

    final WeiboListFragment fragment;

    WeiboOlderCallback(WeiboListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(List posts, int status) {
        // Failures and null lists stop the indicators without saving a time, and busy is cleared
        // on every path.
        switch (status) {
            case 1:
                if (posts != null) {
                    // With a page size of 10, a reply of, say, 4 posts turns off further load-more
                    // before the redraw.
                    fragment.dataList.addAll(posts);

                    // 已到列表最低端
                    if (posts.size() < 10) {
                        fragment.listView.noMoreData();
                    }

                    fragment.showList(fragment.dataList);

                    fragment.finishLoading(fragment.listView, true);
                } else {
                    fragment.finishLoading(fragment.listView, false);
                }
                break;

            default:
                fragment.finishLoading(fragment.listView, false);
                break;
        }
        // 信号量初始化
        fragment.busy = false;
    }
}
