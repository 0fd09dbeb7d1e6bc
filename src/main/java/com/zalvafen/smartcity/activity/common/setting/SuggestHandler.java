package com.zalvafen.smartcity.activity.common.setting;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.smartcity.R;

/**
 * 0：反馈已提交，关闭页面；1：提交失败。
 */
class SuggestHandler extends Handler {
	final SettingSuggestActivity activity;

	SuggestHandler(SettingSuggestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Toast.makeText(activity.context, "提交成功，感谢您的反馈！", Toast.LENGTH_SHORT).show();
			activity.finish();
			activity.overridePendingTransition(0, R.anim.scroll_right_to_left);
			break;
		case 1:
			Toast.makeText(activity.context, "提交失败，请重试！", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
