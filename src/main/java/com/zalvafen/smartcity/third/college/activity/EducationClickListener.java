/*
 * When its view is clicked, opens an action sheet listing the form's education names and hands the
 * pick to an EducationChoiceListener that points back here.
 */
package com.zalvafen.smartcity.third.college.activity;

import android.view.View;

import com.zalvafen.smartcity.third.college.common.actionsheet.ActionSheet;

class EducationClickListener implements View.OnClickListener {
	final AddActivityActivity activity;
	EducationClickListener(AddActivityActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		ActionSheet.show(activity, activity.educationNames, new EducationChoiceListener(this));
	}
}
