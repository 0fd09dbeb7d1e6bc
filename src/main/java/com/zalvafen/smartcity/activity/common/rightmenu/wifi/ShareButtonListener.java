package com.zalvafen.smartcity.activity.common.rightmenu.wifi;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 中间按钮：未领卡（0）或已连网（2）时分享，有卡未连网时打开附近热点。
 */
class ShareButtonListener extends StatusClickListener {
	final WifiActivity activity;

	ShareButtonListener(WifiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (isRepeatedTap()) {
			return;
		}
		if (activity.connectState == 0 || activity.connectState == 2) {
			activity.shareWifi();
			return;
		}
		// 打开热点前恢复之前为连网关闭的移动数据
		if (!activity.mobileDataOn && activity.prefs.getString("ISRECOVERYCDMA").equals("TRUE")) {
			Toast.makeText(activity.context, "恢复移动网络状态", 500).show();
			new Thread(activity.restoreMobileDataTask).start();
		}
		activity.startActivity(new Intent(activity.context, WifiHotSpotSearchActivity.class));
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
