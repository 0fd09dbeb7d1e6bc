/*
 * Handles the map activity's load results on the UI thread: 1 shows the channel list and starts
 * the merchant load, 2 reacts to the loaded merchants, and 11 and 12 show load-error toasts.
 */
package com.zalvafen.smartcity.activity.common;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

class PoiMapMultiHandler extends Handler {
	final PoiMapInfoMultiActivity activity;
	
	PoiMapMultiHandler(PoiMapInfoMultiActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		// Posted by the category thread with the channel list in obj.
		case 1:
			List channels = (List) message.obj;
			this.activity.showMerchants(channels);
			this.activity.loadMerchants();
			break;
		// With no merchants the empty view is hidden and a toast shown; otherwise it is shown and
		// the map markers are updated.
		case 2:
			if(this.activity.merchants.size() == 0){
				this.activity.emptyView.setVisibility(View.GONE);
				Toast.makeText(this.activity.getApplicationContext(), "无商户信息！", Toast.LENGTH_SHORT).show();
			}else{
				this.activity.emptyView.setVisibility(View.VISIBLE);
				this.activity.updateMapLocation(this.activity.merchants);
			}
			break;
		case 11:
			Toast.makeText(this.activity.getApplicationContext(), "获取分类列表异常！", Toast.LENGTH_SHORT).show();
			break;
		case 12:
			Toast.makeText(this.activity.getApplicationContext(), "获取商户列表异常！", Toast.LENGTH_SHORT).show();
			break;
		}
	
	}
}
