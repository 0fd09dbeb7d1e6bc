/*
 * Checks the new password typed on the reset screen. If it passes, it shows the progress dialog
 * and starts the activity's timeoutTask on a new thread. pendingValue is set before the checks, so
 * it holds the typed text even when validation fails.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 该类作用为：重置密码--提交按钮点击监听器
 */
class PasswordSubmitClickListener  extends StatusClickListener{
	final UserCenterEnterNewPwdActivity activity;

	PasswordSubmitClickListener(UserCenterEnterNewPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return;
		}
		//如果密码没有输入，提示输入新密码
		EditText pwdEditText = (EditText) activity.findViewById(R.id.reset_password_input_newpassword_canareditshowhide);
		activity.pendingValue = pwdEditText.getText().toString();
		// Blank or whitespace-only input is rejected first. After that, the untrimmed length must
		// be 6 to 16: for example "abc12" (5) is refused and "abc123" (6) is accepted.
		if (activity.pendingValue == null || activity.pendingValue.length() <= 0
				|| activity.pendingValue.trim().length() <= 0) {
			Toast.makeText(activity.context, "新密码不能为空！", 1000).show();
		}else if (activity.pendingValue.length() < 6 ) {
			Toast.makeText(activity.context, "密码长度不够！", 1000).show();
		} else if (activity.pendingValue.length() > 16) {
			Toast.makeText(activity.context, "密码长度超长！", 1000).show();
		} else {
			// The show is guarded so an already visible dialog is not shown again; the request
			// still starts on every accepted tap.
			if (!activity.progressDialog.isShowing()) {
				activity.progressDialog.show();
			}
			new Thread(activity.timeoutTask).start();
		}
	}

}
