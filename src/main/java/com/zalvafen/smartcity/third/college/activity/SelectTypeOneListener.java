/*
 * Click handler that opens the add-activity screen for type 1 through openAddActivity; the sibling
 * listeners pass 2 and 3.
 */
package com.zalvafen.smartcity.third.college.activity;

import android.view.View;

class SelectTypeOneListener implements View.OnClickListener{

    final ChooseActivityTypeActivity activity;

    SelectTypeOneListener(ChooseActivityTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAddActivity(1);
    }

}
