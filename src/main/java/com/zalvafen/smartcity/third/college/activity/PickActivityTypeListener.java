/*
 * Click handler that shows an action sheet of the shared gender labels and sends the chosen index
 * to PickTypeCallback, which updates the add-activity form.
 */
package com.zalvafen.smartcity.third.college.activity;

import android.view.View;

import com.zalvafen.smartcity.third.college.common.AppConstants;
import com.zalvafen.smartcity.third.college.common.actionsheet.ActionSheet;

class PickActivityTypeListener implements View.OnClickListener {

    final AddActivityActivity activity;

    PickActivityTypeListener(AddActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActionSheet.show(activity, AppConstants.genderLabels, new PickTypeCallback(this));
    }
}
