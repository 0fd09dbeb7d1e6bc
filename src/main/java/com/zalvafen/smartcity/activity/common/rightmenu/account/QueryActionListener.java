package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 返回、刷新验证码、确认（添加或查缴）
 */
class QueryActionListener extends StatusClickListener {

	final AccountUtilAddOrQueryActivity activity;

	QueryActionListener(AccountUtilAddOrQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return;
		}
		switch (v.getId()) {
		case R.id.backIv:
			activity.finish();
			activity.overridePendingTransition(0, R.anim.push_right_out);
			break;
		case R.id.update_verify_code_tv:
			activity.loadCaptcha();
			break;
		case R.id.confirm_btn:
			activity.userInfo = activity.accountEdit.getText().toString().trim();
			activity.captchaText = activity.codeEdit.getText().toString().trim();
			if (TextUtils.isEmpty(activity.userInfo) || TextUtils.isEmpty(activity.captchaText)) {
				Toast.makeText(activity, "请输入户号和验证码", Toast.LENGTH_SHORT).show();
			} else {
				activity.queryAccount();
			}
			break;
		}
	}
}
