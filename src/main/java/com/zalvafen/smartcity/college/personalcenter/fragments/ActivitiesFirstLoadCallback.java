/*
 * Handles the result of a full load of the activities list. The loading view is hidden in every
 * case. Status 1 fills the adapter; any other status shows the failure text and the reload button.
 */
package com.zalvafen.smartcity.college.personalcenter.fragments;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.ActionResultCallback;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode;

import java.util.HashMap;

class ActivitiesFirstLoadCallback extends ActionResultCallback {

    final ActivitiesListFragment fragment;

    ActivitiesFirstLoadCallback(ActivitiesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(HashMap result, int status) {
        fragment.loadingView.setVisibility(View.INVISIBLE);
        switch (status) {
            case 1:
                // 活动列表数据写入
                fragment.adapter.setData(result);
                // The list is created with refreshing disabled, and only a successful full load
                // enables pulling from the start.
                fragment.listView.setMode(RefreshMode.PULL_FROM_START);
                break;

            default:
                fragment.errorText.setText(R.string.label_hint_async_failed);
                fragment.refreshButton.setVisibility(View.VISIBLE);
                break;
        }
    }
}
