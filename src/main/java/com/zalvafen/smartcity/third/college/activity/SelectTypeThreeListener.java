/*
 * Click handler that opens the add-activity screen for type 3 through openAddActivity; the sibling
 * listeners pass 1 and 2.
 */
package com.zalvafen.smartcity.third.college.activity;

import android.view.View;

class SelectTypeThreeListener implements View.OnClickListener{

    final ChooseActivityTypeActivity activity;

    SelectTypeThreeListener(ChooseActivityTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAddActivity(3);
    }

}
