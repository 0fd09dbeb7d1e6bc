package com.zalvafen.smartcity.activity.common.usercenter;

import android.view.View;

import com.zalvafen.smartcity.R;

/**
 * 我的二维码--返回按钮点击监听器
 */
class QrcodeBackClickListener implements View.OnClickListener {
	final UserCenterDetailQrcodeActivity activity;

	QrcodeBackClickListener(UserCenterDetailQrcodeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Unlike the other back listeners, there is no isRepeatedTap() gate and it always closes.
	 */
	@Override
	public void onClick(View v) {
		this.activity.finish(); // 结束
		this.activity.overridePendingTransition(0, R.anim.anim_rigth_out);
	}
}
