/*
 * Result callback for the task run by QuitActivityDialogListener; it ignores code and result,
 * flags MyRequestListActivity for reload and closes the detail screen.
 */
package com.zalvafen.smartcity.third.college.activity;

import com.zalvafen.smartcity.third.college.common.ResultCallback;
import com.zalvafen.smartcity.third.college.myactivity.MyRequestListActivity;

class QuitActivityCallback implements ResultCallback {

    final QuitActivityDialogListener parent;

    QuitActivityCallback(QuitActivityDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int errcode, Object result) {
        MyRequestListActivity.needsReload = true;
        parent.activity.finish();
    }

}
