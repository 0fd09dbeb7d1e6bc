/*
 * Receives the update-check result as a Bundle and either opens the update screen or closes the
 * proxy activity. A special build always goes to the update screen; otherwise it opens only when
 * the reported version compares higher than the installed one.
 */
package com.zalvafen.smartcity.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zalvafen.smartcity.activity.SplashActivity;
import com.zalvafen.smartcity.activity.common.setting.SettingUpdateActivity;

class ProxyUpdateHandler extends Handler {

	final ProxyActivity activity;
	
	ProxyUpdateHandler(ProxyActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			Bundle bundle = message.getData();

			// equals(1) matches only an Integer 1 stored under special; a String "1" falls through
			// to the version check, and a missing key throws.
			if (bundle.get("special").equals(1)) {
				// 特殊版本，进入更新地址
				Intent intent = new Intent(this.activity.context, SettingUpdateActivity.class);

				// The whole bundle is forwarded so the update screen gets every field of the
				// check.
				intent.putExtras(bundle);
				this.activity.description = bundle.getString("description");
				this.activity.startActivity(intent);
				this.activity.finish();
			} else {
				String version = bundle.get("version").toString();

				// A positive comparison means the reported version is ahead of the installed one.
				boolean isUpdate = SplashActivity.compareVersions(version, this.activity.getVersion()) > 0 ;
				
				if (isUpdate) {
					// 进入更新界面
					Intent intent = new Intent(this.activity.context, SettingUpdateActivity.class);
					intent.putExtras(bundle);
					this.activity.description = bundle.getString("description");
					this.activity.startActivity(intent);
					this.activity.finish();
				} else {
					// When no update is needed the proxy just closes.
					this.activity.finish();
				}
			}
			break;
		}
	}
}
