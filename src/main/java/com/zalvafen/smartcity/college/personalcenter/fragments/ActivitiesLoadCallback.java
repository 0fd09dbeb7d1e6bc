package com.zalvafen.smartcity.college.personalcenter.fragments;

import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.college.callback.ListCallback;
import com.zalvafen.smartcity.college.personalcenter.activitys.PersonalCenterMessageActivity;

import java.util.List;

/**
 * 消息列表数据载入回调
 */
class ActivitiesLoadCallback extends ListCallback {

    final MessageListFragment fragment;

    ActivitiesLoadCallback(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConversationsLoaded(List values, int status) {
        switch (status) {
            case 1:
                boolean notEmpty = fragment.adapter.getCount() > 0;
                ((PersonalCenterMessageActivity) fragment.getActivity()).setUnread(notEmpty);

                values.addAll(0, SmartCityApplication.buildServiceConversations());

                fragment.adapter.setData(values);
                break;

            default:
                Toast.makeText(fragment.getActivity(), R.string.label_hint_error, Toast.LENGTH_SHORT).show();
                break;
        }

        fragment.refreshView.onRefreshComplete();
    }
}
