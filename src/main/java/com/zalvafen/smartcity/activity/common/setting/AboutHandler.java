package com.zalvafen.smartcity.activity.common.setting;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.zalvafen.smartcity.R;

/**
 * 0：在版本文字后加上安装包的版本名。
 */
class AboutHandler extends Handler {
	final SettingAboutActivity activity;

	AboutHandler(SettingAboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0 && msg.obj != null) {
			TextView txtVersion = (TextView) activity.findViewById(R.id.txtVersion);
			txtVersion.setText(txtVersion.getText() + "（" + msg.obj + "）");
		}
		super.handleMessage(msg);
	}
}
