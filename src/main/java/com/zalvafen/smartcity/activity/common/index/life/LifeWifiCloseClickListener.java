/*
 * Closes the WiFi screen on a tap and ignores repeated taps. It returns the activity's own
 * starting intent with result code -1, the value of Activity.RESULT_OK, and slides the screen out
 * to the right.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * WiFi关闭框单击监听器
 * 
 * 
 */
class LifeWifiCloseClickListener extends StatusClickListener {

	// WiFi Activity
	final LifeWifiActivity activity;

	LifeWifiCloseClickListener(LifeWifiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (super.isRepeatedTap()) {
			return;
		}

		Intent intent = activity.getIntent();
		activity.setResult(-1, intent);
		((Activity) activity.context).finish();
		activity.overridePendingTransition(0, R.anim.push_right_out);
	}

}
