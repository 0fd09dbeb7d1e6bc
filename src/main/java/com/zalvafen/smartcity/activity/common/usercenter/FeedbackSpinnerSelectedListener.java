package com.zalvafen.smartcity.activity.common.usercenter;

import android.view.View;
import android.widget.AdapterView;

class FeedbackSpinnerSelectedListener implements AdapterView.OnItemSelectedListener 		//选择反馈类型
{
	final UserCenterActivity activity;

	FeedbackSpinnerSelectedListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.feedbackType = String.valueOf(parent.getItemAtPosition(position));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		activity.feedbackType = null;
	}

}
