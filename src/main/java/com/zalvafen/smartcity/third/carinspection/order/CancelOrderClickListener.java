package com.zalvafen.smartcity.third.carinspection.order;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 取消预约：拨打客服电话（至少提前一天）
 */
class CancelOrderClickListener implements View.OnClickListener {
	final OrderInforActivity activity;

	CancelOrderClickListener(OrderInforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
	}
}
