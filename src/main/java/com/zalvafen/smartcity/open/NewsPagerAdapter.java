package com.zalvafen.smartcity.open;

import android.content.DialogInterface;
import android.view.View;

/**
 * 确认支付智慧币
 */
class NewsPagerAdapter implements DialogInterface.OnClickListener {
	final PayMainActivity activity;
	private final String bussCode;
	private final String orderNumber;
	private final String subject;
	private final String fee;

	NewsPagerAdapter(PayMainActivity activity, String bussCode, String orderNumber, String subject, String fee) {
		this.activity = activity;
		this.bussCode = bussCode;
		this.orderNumber = orderNumber;
		this.subject = subject;
		this.fee = fee;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.startPayThread(bussCode, orderNumber, subject, fee, activity.uiHandler);
	}
}
