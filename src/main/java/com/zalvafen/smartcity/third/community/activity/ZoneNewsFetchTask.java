/*
 * Loads column information for the activity's column and group on a worker thread, storing it on
 * the activity and posting message 0, or message 11 on a null result or any exception.
 */
package com.zalvafen.smartcity.third.community.activity;

import android.os.Message;

import com.zalvafen.smartcity.api.CommunityApi;

class ZoneNewsFetchTask implements Runnable {
	final ZoneNewsActivity activity;

	ZoneNewsFetchTask(ZoneNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// 获取栏目信息
			activity.columns = CommunityApi.getInstance().getColumnInfo(
					activity.columnId, activity.groupId);
			if (this.activity.columns == null) {
				activity.handler.sendEmptyMessage(11);
			} else {
				// columns and tabsVisible are written on this worker thread before message 0 is
				// sent, so the handler reads them only after they are set.
				activity.tabsVisible = true;
				Message msg = activity.handler.obtainMessage();
				msg.what = 0;
				activity.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(11);
		}
	}

}
