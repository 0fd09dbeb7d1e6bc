/*
 * Handles the result of a pull refresh of the activities list. Status 1 replaces the adapter data,
 * and any other status shows a short error toast.
 */
package com.zalvafen.smartcity.college.personalcenter.fragments;

import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.ActionResultCallback;

import java.util.HashMap;

class ActivitiesRefreshCallback extends ActionResultCallback {

    final ActivitiesListFragment fragment;

    ActivitiesRefreshCallback(ActivitiesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(HashMap result, int status) {
        switch (status) {
            case 1:
                // 活动列表数据写入
                fragment.adapter.setData(result);
                break;

            default:
                Toast.makeText(fragment.getActivity(), R.string.label_hint_error, Toast.LENGTH_SHORT).show();
                break;
        }

        // This runs for success and failure alike, so the pull header is always released.
        fragment.listView.onRefreshComplete();
    }
}
