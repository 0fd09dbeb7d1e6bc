/*
 * Closes the owning MyRequestListActivity when its left button (btn_left) is clicked.
 */
package com.zalvafen.smartcity.third.college.myactivity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final MyRequestListActivity activity;

	FinishClickListener(MyRequestListActivity myRequestListActivity) {
		this.activity = myRequestListActivity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
