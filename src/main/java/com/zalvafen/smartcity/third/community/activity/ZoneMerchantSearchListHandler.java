/*
 * Applies merchant page results on the main thread: 0 refreshes the list, 1 stores the new page
 * and refreshes, 2 shows a no-data toast.
 */
package com.zalvafen.smartcity.third.community.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

class ZoneMerchantSearchListHandler extends Handler {
	final ZoneMerchantSearchListActivity activity;

	ZoneMerchantSearchListHandler(ZoneMerchantSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			this.activity.refreshList();
			break;

		case 1:
			this.activity.merchants = (ArrayList) msg.obj;
			// Moves pageIndex the same way the fetch task chose its request, so it matches the
			// page just stored; on message 2 it stays put.
			this.activity.pageIndex = this.activity.selectedIndex == 0 ? this.activity.pageIndex - 1
					: this.activity.pageIndex + 1;
			this.activity.buildMerchantMaps();
			this.activity.refreshList();
			break;
		case 2:
			Toast.makeText(activity.context, "暂无数据！", 1000).show();
			break;
		}
		super.handleMessage(msg);
	}

}
