/*
 * Click handler that forwards a tap to AddActivityActivity.confirmPublish, leaving the whole
 * publish step to that method.
 */
package com.zalvafen.smartcity.third.college.activity;

import android.view.View;

class AddActivityConfirmListener implements View.OnClickListener {

    final AddActivityActivity activity;

    AddActivityConfirmListener(AddActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmPublish();
    }

}
