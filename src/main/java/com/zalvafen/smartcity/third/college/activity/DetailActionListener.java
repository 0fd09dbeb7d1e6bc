/*
 * Click handler for the detail screen's action: logged-in users go straight to handleAction,
 * others are sent to the login screen and the action is not run.
 */
package com.zalvafen.smartcity.third.college.activity;

import android.view.View;

import com.zalvafen.smartcity.third.college.common.CommonTool;

class DetailActionListener implements View.OnClickListener {

    final ActivityDetailActivity activity;

    DetailActionListener(ActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (CommonTool.isLogin())
            activity.handleAction();
        else {
            CommonTool.startLoginActivity(activity);
        }
    }
}
