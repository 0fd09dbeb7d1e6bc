package com.zalvafen.smartcity.activity.common.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 关于页面：拨打客服电话或公司电话（号码取自所点行的文字）。
 */
class ItemClickListener3 extends StatusClickListener {
	final SettingAboutActivity activity;

	ItemClickListener3(SettingAboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return;
		}
		String number = ((TextView) v).getText().toString().replaceAll("[^0-9-]", "");
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
	}
}
