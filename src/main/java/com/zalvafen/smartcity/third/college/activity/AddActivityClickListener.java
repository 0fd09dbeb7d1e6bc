/*
 * Click handler that opens an action sheet of the activity's school names and hands the chosen
 * entry to a SchoolChoiceListener wrapping this listener.
 */
package com.zalvafen.smartcity.third.college.activity;

import android.view.View;

import com.zalvafen.smartcity.third.college.common.dialog.ActionSheet;

class AddActivityClickListener implements View.OnClickListener {
    final AddActivityActivity activity;

    AddActivityClickListener(AddActivityActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ActionSheet.show(activity, activity.schoolNames, new SchoolChoiceListener(this));
    }
}
