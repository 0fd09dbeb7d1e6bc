/*
 * Applies notice pages on the main thread; message 0 carries the list and 11 shows the load-failed
 * view.
 */
package com.zalvafen.smartcity.third.community.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

/**
 * 信息获取数据
 * 
 */
class ZoneNoticeHandler extends Handler {
	final ZoneNoticeActivity activity;

	ZoneNoticeHandler(ZoneNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:

			activity.progressView.hideLoading();
			activity.listView.setVisibility(View.VISIBLE);
			// 获取信息列表
			List data = (List) msg.obj;
			// The first non-empty page creates the adapter; later ones replace items when page is
			// 1 or append otherwise. An empty page shows the no-data view and clears loading
			// through finishLoad.
			if (data.size() > 0) {

				if (activity.adapter != null) {
					if (activity.page == 1) {
						activity.replaceItems(data);
					} else {
						activity.appendItems(data);
					}
				} else {
					activity.setupAdapter(data);
				}
			} else {

				activity.progressView.showNoData();
				activity.finishLoad();
			}
			break;
		case 11:
			activity.progressView.showLoadFailed();
			break;
		}

	}

}
