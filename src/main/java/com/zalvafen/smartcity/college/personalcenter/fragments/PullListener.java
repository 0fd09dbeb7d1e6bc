/*
 * Forwards the weibo list's pull gestures to the fragment. Pulling down loads newer posts and
 * pulling up loads older ones, in both cases only while fragment.busy is false.
 */
package com.zalvafen.smartcity.college.personalcenter.fragments;

import com.zalvafen.smartcity.ui.XListViewListener;

class PullListener implements XListViewListener {

    final WeiboListFragment fragment;

    PullListener(WeiboListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // 信号量：置空闲时，加载新数据，否则不加载
        if (!fragment.busy) {
            fragment.loadNewer();
        }
    }

    @Override
    public void onLoadMore() {
        // 信号量：置空闲时，加载旧数据，否则不加载
        if (!fragment.busy) {
            fragment.loadOlder();
        }
    }

}
