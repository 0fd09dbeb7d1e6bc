/*
 * Result callback for the delete task started by JoinRequestDialogListener: whatever code or
 * message it receives, it flags MyRequestListActivity for reload and closes the detail screen.
 */
package com.zalvafen.smartcity.third.college.activity;

import com.zalvafen.smartcity.third.college.common.ResultCallback;
import com.zalvafen.smartcity.third.college.myactivity.MyRequestListActivity;

class JoinRequestCallback implements ResultCallback {

    final JoinRequestDialogListener parent;

    JoinRequestCallback(JoinRequestDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int resultCode, Object result) {
        onJoinSuccess(resultCode, (String)result);
    }

    public void onJoinSuccess(int errcode, String errmsg) {
        MyRequestListActivity.needsReload = true;
        parent.activity.finish();
    }
}
