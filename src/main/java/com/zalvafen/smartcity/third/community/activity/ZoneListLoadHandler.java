/*
 * Applies fetch results on the main thread: message 0 carries a page list, and message 11 shows
 * the load-failed view.
 */
package com.zalvafen.smartcity.third.community.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

class ZoneListLoadHandler extends Handler {
	final ZoneNoticeHost owner;

	ZoneListLoadHandler(ZoneNoticeHost owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			owner.progressView.hideLoading();
			owner.listView.setVisibility(View.VISIBLE);
			List data = (List) msg.obj;
			// Non-empty data builds the adapter on first arrival, replaces items when page is 1
			// and appends otherwise; an empty page shows the no-data view and ends the load.
			if (data.size() > 0) {
				if (owner.adapter != null) {
					if (owner.page == 1) {
						owner.replaceItems(data);
					} else {
						owner.appendItems(data);
					}
				} else {
					owner.setupAdapter(data);
				}
			} else {
				owner.progressView.showNoData();
				owner.finishLoad();
			}
			break;
		case 11:
			owner.progressView.showLoadFailed();
			break;
		}

	}

}
