/*
 * Reads the email field into pendingValue and closes without a request when it equals the original
 * email. Otherwise it starts the activity's timeoutTask on a new thread.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 
 * 该类作用为：修改邮箱--保存按钮点击监听器
 * 
 */
class EmailSaveClickListener extends StatusClickListener {
	final UserCenterDetailInfoEditEmailActivity activity;

	EmailSaveClickListener(UserCenterDetailInfoEditEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return;
		}
		// The handler later stores this same pendingValue in UserSession if the update succeeds.
		activity.pendingValue = activity.emailEditText.getText().toString();
		if (activity.email.equals(activity.pendingValue)) {
			// 邮箱没更改，不用向服务器发请求
			activity.finish(); // 结束
			activity.overridePendingTransition(0, R.anim.anim_rigth_out);
		} else {
			// 邮箱有更改，向服务器发请求
			new Thread(activity.timeoutTask).start();
		}
	}
}
