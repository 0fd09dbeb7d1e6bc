/*
 * Fetches the neighbouring page of nearby merchants for the channel on a worker thread and posts
 * the list as message 1, or an empty message 2 when the list is null or empty or the call throws.
 */
package com.zalvafen.smartcity.third.community.activity;

import android.os.Message;

import com.zalvafen.smartcity.api.CommunityApi;
import com.zalvafen.smartcity.bean.global.UserSession;

import java.util.ArrayList;

/**
 * 列表界面数据获取
 * 
 */
class ZoneMerchantSearchListFetchTask implements Runnable {
	final ZoneMerchantSearchListActivity activity;

	ZoneMerchantSearchListFetchTask(ZoneMerchantSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String area;
		UserSession us = UserSession.getInstance();
		area = us.getDistrictName();
		if (area != null && area.length() == 0) {
		}

		try {
			CommunityApi api = CommunityApi.getInstance();
			// pageIndex itself is not changed here: with pageIndex 3, selectedIndex 0 requests
			// page 2 and 1 requests page 4, and the handler moves pageIndex only after a non-empty
			// result.
			ArrayList merchants = api
					.getMerchantNearby(this.activity.channelId,
							this.activity.selectedIndex == 0? this.activity.pageIndex - 1
											: this.activity.pageIndex + 1);
			// 没有数据则给handler发送信息
			if (merchants == null || merchants.size() == 0) {
				this.activity.handler.sendEmptyMessage(2);
				return;
			}
			Message msg = this.activity.handler.obtainMessage();
			msg.what = 1;
			msg.obj = merchants;
			this.activity.handler.sendMessage(msg);
		} catch (Exception e) {
			this.activity.handler.sendEmptyMessage(2);
		}
	}

}
