package com.zalvafen.smartcity.activity.common.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 读取反馈内容和联系方式，内容不为空时提交。
 */
class SubmitClickListener extends StatusClickListener {
	final SettingSuggestActivity activity;

	SubmitClickListener(SettingSuggestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return;
		}
		activity.content = ((EditText) activity.findViewById(R.id.txtSuggession)).getText().toString();
		activity.contactInfo = ((EditText) activity.findViewById(R.id.userPhoneNumber)).getText().toString();
		if (activity.content.trim().length() == 0) {
			Toast.makeText(activity.context, "请输入反馈内容", Toast.LENGTH_SHORT).show();
			return;
		}
		new Thread(activity.submitTask).start();
	}
}
