package com.zalvafen.smartcity.third.college.voip;

import android.view.View;

class CallHangupListener implements View.OnClickListener {
	final CallActivity activity;

	CallHangupListener(CallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.endCall();
	}
}
