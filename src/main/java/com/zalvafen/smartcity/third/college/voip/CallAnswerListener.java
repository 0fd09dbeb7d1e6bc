package com.zalvafen.smartcity.third.college.voip;

import android.view.View;

/**
 * 本界面只做呼出，接听按钮按下后隐藏，只留挂断。
 */
class CallAnswerListener implements View.OnClickListener {
	CallAnswerListener(CallActivity activity) {
	}

	@Override
	public void onClick(View v) {
		v.setVisibility(View.GONE);
	}
}
