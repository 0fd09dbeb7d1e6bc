/*
 * Opens the publish screen, with category 7, when the weibo list's header bar is tapped.
 */
package com.zalvafen.smartcity.college.personalcenter.fragments;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.college.weibo.activity.CollegeWeiboPublishActivity;

class PublishClickListener implements View.OnClickListener {

    final WeiboListFragment fragment;

    PublishClickListener(WeiboListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("category", 7);
        intent.setClass(fragment.getActivity(), CollegeWeiboPublishActivity.class);
        // The screen is started from the fragment with request code 100, so the result reaches
        // WeiboListFragment.onActivityResult, which then loads newer posts.
        fragment.startActivityForResult(intent, 100);
    }
}
