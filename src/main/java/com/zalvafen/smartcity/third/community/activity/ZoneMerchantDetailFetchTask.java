/*
 * Loads the merchant detail for the activity's merchantId on a worker thread and posts it as
 * message 0, whose object may be null; any exception posts message 1 instead.
 */
package com.zalvafen.smartcity.third.community.activity;

import android.os.Message;

import com.zalvafen.smartcity.api.CommunityApi;
import com.zalvafen.smartcity.third.community.bean.MerchantDetail;

class ZoneMerchantDetailFetchTask implements Runnable {

	final ZoneMerchantDetailActivity activity;

	ZoneMerchantDetailFetchTask(ZoneMerchantDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			CommunityApi api = CommunityApi.getInstance();
			MerchantDetail data = api.getMerchantDetail(activity.merchantId);
			Message msg = activity.handler.obtainMessage();
			msg.what = 0;
			msg.obj = data;
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(1);
		}
	}
}
