/*
 * Searches merchants by keyword on its own thread and posts the result list as message 0, or an
 * empty message 10 when the result is null or JSON parsing fails.
 */
package com.zalvafen.smartcity.third.community.activity;

import android.os.Message;

import com.zalvafen.smartcity.api.CommunityApi;

import java.util.List;

import org.json.JSONException;

class ZoneMerchantSearchThread extends Thread {
	/**
	 * The keyword is fixed at construction, and a Thread cannot be started twice, so each search
	 * needs a new instance.
	 */
	private final String keyword;
	final ZoneMerchantSearchAmapActivity activity;

	ZoneMerchantSearchThread(ZoneMerchantSearchAmapActivity activity,
			String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	@Override
	public void run() {
		try {
			CommunityApi api = CommunityApi.getInstance();
			List data = api.searchMerchants(keyword);
			if (data == null) {
				this.activity.handler.sendEmptyMessage(10);
			} else {
				Message msg = this.activity.handler.obtainMessage();
				msg.what = 0;
				msg.obj = data;
				this.activity.handler.sendMessage(msg);
			}
		} catch (JSONException e) {
			this.activity.handler.sendEmptyMessage(10);
		}
	}
}
