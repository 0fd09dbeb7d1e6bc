/*
 * Handler that, on message 1 from the photo loading worker, redraws the publish activity's
 * photoAdapter; other codes reach only the base handler.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.os.Handler;
import android.os.Message;

class TransInfoTabClickListener extends Handler {
	final TrafficTabClickListener adapter;

	TransInfoTabClickListener(TrafficTabClickListener adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			adapter.activity.photoAdapter.notifyDataSetChanged();
			break;
		}
		super.handleMessage(msg);
	}
}
