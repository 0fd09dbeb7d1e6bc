/*
 * Fetches the activity's current page of notices for its column and group on a worker thread and
 * posts the list as message 0, or an empty message 11 on a null result or JSON error.
 */
package com.zalvafen.smartcity.third.community.activity;

import android.os.Message;

import com.zalvafen.smartcity.api.CommunityApi;

import java.util.List;

import org.json.JSONException;

/**
 * 信息获取
 * 
 */
class ZoneNoticeFetchTask implements Runnable {
	final ZoneNoticeActivity activity;

	ZoneNoticeFetchTask(ZoneNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		CommunityApi api = CommunityApi.getInstance();
		try {
			// 公告列表
			List data = api.getContent(activity.columnId, activity.groupId,
					activity.page);
			// The page used is the value when run starts, so nextPage and refresh set it before
			// starting the task.
			if (data == null) {
				activity.handler.sendEmptyMessage(11);
			} else {
				Message msg = activity.handler.obtainMessage();
				msg.what = 0;
				msg.obj = data;
				activity.handler.sendMessage(msg);
			}
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(11);
		}
	}
}
