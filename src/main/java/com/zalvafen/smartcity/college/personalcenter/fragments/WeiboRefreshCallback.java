/*
 * Handles the first-page load. On status 1 with a non-null list, that list becomes dataList and is
 * shown. Otherwise the progress view switches to its failed state, from which LoadProgressListener
 * retries.
 */
package com.zalvafen.smartcity.college.personalcenter.fragments;

import com.zalvafen.smartcity.college.weibo.callback.CommentLoadCallback;

import java.util.List;

class WeiboRefreshCallback implements CommentLoadCallback {

    final WeiboListFragment fragment;

    WeiboRefreshCallback(WeiboListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(List posts, int status) {
        switch (status) {
            case 1:
                if (posts != null) {
                    // The returned list object itself becomes dataList, so later newer and older
                    // loads add into it.
                    fragment.dataList = posts;
                    fragment.showList(fragment.dataList);
                    // 进度条隐藏
                    fragment.progressView.hideLoading();
                } else {
                    // 进度条切换为异步加载条
                    fragment.progressView.showLoadFailed();
                }
                break;

            default:
                // 进度条切换为异步加载条
                fragment.progressView.showLoadFailed();
                break;
        }
        // 信号量初始化
        fragment.busy = false;
    }
}
