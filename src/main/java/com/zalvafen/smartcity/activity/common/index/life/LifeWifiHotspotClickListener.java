/*
 * Handles a tap on the hotspot button. In connection states 0 and 2 it calls shareApp instead.
 * Otherwise it opens the hotspot search screen, and before that starts recoverDataTask on a new
 * thread when mobile data is off and the stored recovery flag is "TRUE".
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.rightmenu.wifi.WifiHotSpotSearchActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 热点切换单击监听器
 * 
 * 
 */
class LifeWifiHotspotClickListener extends StatusClickListener {
	// WiFi Activity
	final LifeWifiActivity activity;
	
	LifeWifiHotspotClickListener(LifeWifiActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View view) {
		if (super.isRepeatedTap()) {
			return;
		}

		if (activity.connectState == 0 || 2 == activity.connectState) {
			activity.shareApp();
			return;
		}

		Intent intent = new Intent(activity.context,
				WifiHotSpotSearchActivity.class);
		
		if (2 != activity.connectState && !activity.mobileDataOn) {
			// equals is called on the stored value, so a missing key must not yield null here.
			if (activity.prefs.getString("ISRECOVERYCDMA")
					.equals("TRUE")) {
				activity.prefs.getString("false");
				Toast.makeText(activity.context, "恢复移动网络状态", 500)
						.show();
				new Thread(activity.recoverDataTask).start();
			}
		}

		activity.startActivity(intent);
		((Activity) (activity.context)).overridePendingTransition(
				R.anim.in_from_right, R.anim.out_to_left);
	}
}
