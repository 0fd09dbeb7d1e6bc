/*
 * Fetches the channel list off the UI thread and posts it to the map activity's handler: what=1
 * with the list on success, what=11 when the list is null or the JSON cannot be parsed.
 */
package com.zalvafen.smartcity.activity.common;

import android.os.Message;

import java.util.List;

import org.json.JSONException;

import com.zalvafen.smartcity.api.CommunityApi;

class CategoryListLoadThread extends Thread {
	final PoiMapInfoMultiActivity activity;
	
	CategoryListLoadThread(PoiMapInfoMultiActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			List channels = CommunityApi.getInstance().getChannelList();
			if (channels == null) {
				this.activity.handler.sendEmptyMessage(11);
			} else {
				Message msg = this.activity.handler.obtainMessage();
				msg.what = 1;
				msg.obj = channels;
				this.activity.handler.sendMessage(msg);
			}
		} catch (JSONException e) {
			this.activity.handler.sendEmptyMessage(11);
		}
		
	}
}
