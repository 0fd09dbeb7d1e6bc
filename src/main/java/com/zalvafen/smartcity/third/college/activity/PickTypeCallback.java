/*
 * Stores the action-sheet choice on the add-activity screen as genderIndex and shows the matching
 * label in the gender field with a colour state list; the index must fall within genderLabels.
 */
package com.zalvafen.smartcity.third.college.activity;

import com.zalvafen.smartcity.third.college.common.AppConstants;
import com.zalvafen.smartcity.third.college.common.actionsheet.ActionSheetListener;

class PickTypeCallback implements ActionSheetListener {

    final PickActivityTypeListener parent;

    PickTypeCallback(PickActivityTypeListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSelect(int selectedItem) {
        parent.activity.genderIndex = selectedItem;
        parent.activity.genderView.setTextColor(parent.activity
                .getResources().getColorStateList(
                        2131165453));
        parent.activity.genderView.setText(AppConstants.genderLabels[selectedItem]);
    }
}
