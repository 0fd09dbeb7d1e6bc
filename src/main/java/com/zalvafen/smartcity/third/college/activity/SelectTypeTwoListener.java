/*
 * Click handler that opens the add-activity screen for type 2 through openAddActivity; the sibling
 * listeners pass 1 and 3.
 */
package com.zalvafen.smartcity.third.college.activity;

import android.view.View;

class SelectTypeTwoListener implements View.OnClickListener{

    final ChooseActivityTypeActivity activity;

    SelectTypeTwoListener(ChooseActivityTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAddActivity(2);
    }

}
