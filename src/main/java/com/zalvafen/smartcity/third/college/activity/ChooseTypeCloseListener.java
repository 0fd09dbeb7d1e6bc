/*
 * Click handler that finishes the ChooseActivityTypeActivity it holds, closing the type picker and
 * doing nothing else.
 */
package com.zalvafen.smartcity.third.college.activity;

import android.view.View;

class ChooseTypeCloseListener implements View.OnClickListener{

    final ChooseActivityTypeActivity activity;

    ChooseTypeCloseListener(ChooseActivityTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
