/*
 * Click handler that closes the given IntroductActivity by calling its finish method, whichever
 * view was tapped.
 */
package com.zalvafen.smartcity.third.carinspection.inspection;

import android.view.View;
import android.view.View.OnClickListener;

class FinishClickListener2 implements OnClickListener{
	final IntroductActivity activity;
	FinishClickListener2(IntroductActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
