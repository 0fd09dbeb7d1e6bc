/*
 * Applies activities broadcasts to the list fragment's adapter. A new activity is added and an
 * edited one is updated. Either status action redraws the list and asks PersonalCenterFragment to
 * update its unread badge.
 */
package com.zalvafen.smartcity.college.personalcenter.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalvafen.smartcity.college.domain.Activities;

/**
 * 活动项状态变更通知
 */
final class ActivitiesReceiver extends
        BroadcastReceiver {

    final ActivitiesListFragment fragment;

    ActivitiesReceiver(ActivitiesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The status branches need PersonalCenterFragment under its TAG in the list fragment's
        // manager. Without it the lookup is null and the badge call fails.
        String action = intent.getAction();
        // The parcel is read for every action but is used only by the create and edit branches. It
        // is null when the intent carries no such extra.
        Activities activities = (Activities) intent.getParcelableExtra("_activities");
        if ("android.receiver.action.activities_create".equals(action)) {
            // 发布新活动
            fragment.adapter.addActivities(activities);
        } else if ("android.receiver.action.activities_edit".equals(action)) {
            // 编辑活动
            fragment.adapter.updateActivities(activities);
        } else if ("android.receiver.action.activities_status_refresh".equals(action)) {
            // 活动状态改变
            fragment.adapter.notifyDataSetChanged();
            ((PersonalCenterFragment) fragment.getFragmentManager().findFragmentByTag(PersonalCenterFragment.TAG))
                    .updateUnreadBadge();
        } else if ("android.receiver.action.status_refresh_action".equals(action)) {
            // 状态量改变时
            fragment.adapter.notifyDataSetChanged();
            ((PersonalCenterFragment) fragment.getFragmentManager().findFragmentByTag(PersonalCenterFragment.TAG))
                    .updateUnreadBadge();
        }
    }
}
