package com.zalvafen.smartcity.activity.common.rightmenu.wifi;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * 同意临时关闭移动数据：关闭后记下ISRECOVERYCDMA（离开时恢复），再开始连网。
 */
class ConfirmDisconnectListener implements DialogInterface.OnClickListener {
	final WifiActivity activity;

	ConfirmDisconnectListener(WifiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.setMobileDataEnabled(activity.context, false);
		activity.prefs.putString("ISRECOVERYCDMA", "TRUE");
		activity.mobileDataOn = false;
		activity.startTimer();
		activity.setStatusText(2);
		Toast.makeText(activity.context, "断开移动网络状态", 500).show();
		activity.connectWifi();
	}
}
