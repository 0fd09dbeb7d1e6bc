/*
 * Clears the email text field when the clear button is tapped, ignoring taps that isRepeatedTap()
 * rejects; nothing is sent and the original email value is left as it was.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 
 * 该类作用为：修改邮箱--清空按钮点击监听器
 * 
 */
class EmailClearClickListener extends StatusClickListener {
	final UserCenterDetailInfoEditEmailActivity activity;

	EmailClearClickListener(UserCenterDetailInfoEditEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return;
		}
		activity.emailEditText.setText(""); // 文本框内容置空
	}

}
