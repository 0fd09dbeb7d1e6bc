/*
 * Closes the reset-password screen on back, ignoring taps that isRepeatedTap() rejects. It
 * dismisses the progress dialog first if it is showing, so the dialog is not left open on a
 * finishing activity.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 该类作用为：重置密码--返回按钮点击监听器
 */
class PasswordBackClickListener extends StatusClickListener{
	final UserCenterEnterNewPwdActivity activity;

	PasswordBackClickListener(UserCenterEnterNewPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return;
		}
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		activity.finish(); // 结束
		activity.overridePendingTransition(0, R.anim.anim_rigth_out);
	}
}
