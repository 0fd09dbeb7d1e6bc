/*
 * Lets the weibo fragment's progress view retry by starting a fresh first-page load through
 * loadLatest.
 */
package com.zalvafen.smartcity.college.personalcenter.fragments;

import com.zalvafen.smartcity.ui.RefreshListener;

class LoadProgressListener implements RefreshListener {

    final WeiboListFragment fragment;

    LoadProgressListener(WeiboListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadLatest();
    }
}
