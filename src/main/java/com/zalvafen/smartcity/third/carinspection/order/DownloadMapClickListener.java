package com.zalvafen.smartcity.third.carinspection.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 导航需要高德地图：到应用市场安装或更新
 */
class DownloadMapClickListener implements DialogInterface.OnClickListener {
	final OrderInforActivity activity;

	DownloadMapClickListener(OrderInforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.autonavi.minimap")));
	}
}
