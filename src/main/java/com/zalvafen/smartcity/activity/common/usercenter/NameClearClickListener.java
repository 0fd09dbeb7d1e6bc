/*
 * Clears the name text field when the clear button is tapped, ignoring taps that isRepeatedTap()
 * rejects; nothing is sent and the original name value is left as it was.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 
 * 该类作用为：修改姓名--清空按钮点击监听器
 * 
 */
class NameClearClickListener extends StatusClickListener {
	final UserCenterDetailInfoEditNameActivity activity;

	NameClearClickListener(UserCenterDetailInfoEditNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return;
		}
		activity.nameEditText.setText(""); // 文本框内容置空
	}

}
