package com.zalvafen.smartcity.activity.common.index.life;

import android.view.View;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * WiFi搜索单击监听器
 * 
 * 
 */
class LifeWifiSearchClickListener extends StatusClickListener {
	// WiFi Activity
	final LifeWifiActivity activity;
	
	LifeWifiSearchClickListener(LifeWifiActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View view) {
		
		if(super.isRepeatedTap()){
			return;
		}
		
		// An empty SSID ends the click before the switch is locked; otherwise the switch is
		// disabled and cardQueryTask runs on a new thread.
		TextView t = (TextView) activity.findViewById(R.id.life_wifi_active_input);
		activity.savedSsid = t.getText().toString();
		
		if (activity.savedSsid == null || activity.savedSsid.equals("")) {
			return;
		}
		activity.wifiButton.setpressable(false);
		activity.setStatusText(0);
		new Thread(activity.cardQueryTask).start();
	}
}
