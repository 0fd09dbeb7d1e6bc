/*
 * Runs off the main thread to fetch one page of content for the host's column, group and page, and
 * posts the list to the host's handler as message 0, or an empty message 11 on failure.
 */
package com.zalvafen.smartcity.third.community.activity;

import android.os.Message;

import com.zalvafen.smartcity.api.CommunityApi;

import java.util.List;

import org.json.JSONException;

class ZoneListFetchTask implements Runnable {
	final ZoneNoticeHost owner;

	ZoneListFetchTask(ZoneNoticeHost owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		CommunityApi api = CommunityApi.getInstance();
		try {
			List data = api.getContent(owner.columnId, owner.groupId,
					owner.page);
			// A null list and a JSONException both map to 11, which the handler shows as a load
			// failure.
			if (data == null) {
				owner.handler.sendEmptyMessage(11);
			} else {
				Message msg = owner.handler.obtainMessage();
				msg.what = 0;
				msg.obj = data;
				owner.handler.sendMessage(msg);
			}
		} catch (JSONException e) {
			owner.handler.sendEmptyMessage(11);
		}
	}
}
