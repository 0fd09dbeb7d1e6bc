package com.zalvafen.smartcity.third.carinspection.order;

import android.view.View;

/**
 * 返回：关闭提醒
 */
class RemindBackClickListener implements View.OnClickListener {
	final Remind activity;

	RemindBackClickListener(Remind activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
