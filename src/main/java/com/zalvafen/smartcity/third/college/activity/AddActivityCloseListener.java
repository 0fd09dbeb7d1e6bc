/*
 * Click handler that finishes the AddActivityActivity it holds, closing that screen and doing
 * nothing else.
 */
package com.zalvafen.smartcity.third.college.activity;

import android.view.View;

class AddActivityCloseListener implements View.OnClickListener {

    final AddActivityActivity activity;

    AddActivityCloseListener(AddActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
