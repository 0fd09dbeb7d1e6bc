/*
 * Updates MainActivity's unread badge from count results; the list, conversation and action
 * callbacks do nothing.
 */
package com.zalvafen.smartcity.activity;

import android.view.View;
import com.zalvafen.smartcity.college.callback.CountCallback;

import java.util.List;

class MainLoadListener implements CountCallback {
    final MainActivity activity;

    MainLoadListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onListLoaded(List list, int i)
    {
    }

    @Override
    public void onConversationsLoaded(List list, int i)
    {
    }

    @Override
    public void onActionResult(int i)
    {
    }

    @Override
    public void onCountResult(int i, int j)
    {
        // Only j equal to 1 is handled: a positive count shows the badge and stops the traffic
        // monitor, zero hides the badge, and a negative count changes nothing.
        if(j == 1 && i > 0) {
            activity.unreadImage.setVisibility(View.VISIBLE);
            activity.stopTrafficMonitor();
        } else if(j == 1 && i == 0) {
            activity.unreadImage.setVisibility(View.GONE);
        }
    }
}
