/*
 * Click handler that closes the detail activity with RESULT_OK, plays the option_close_leave exit
 * animation and ignores repeated taps detected by StatusClickListener.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

class FinishWithResultListener extends StatusClickListener 		//编辑完毕之后返回上一页
{
	final UserCenterDetailInfoActivity activity;

	FinishWithResultListener(UserCenterDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return ;
		}
		// The activity's own incoming intent is returned as the result data, so the caller gets
		// back the extras it sent.
		Intent intent = activity.getIntent();
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
		// This is called right after finish so that the exit uses the close animation.
		activity.overridePendingTransition(0, R.anim.option_close_leave);
	}
	
}
