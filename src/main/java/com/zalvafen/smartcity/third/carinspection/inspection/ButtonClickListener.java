package com.zalvafen.smartcity.third.carinspection.inspection;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 帮助页的按钮：拨打客服电话
 */
class ButtonClickListener implements View.OnClickListener {
	final ButtonFragment fragment;

	ButtonClickListener(ButtonFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
	}
}
