/*
 * Fetches the app list for the fragment's selected category and city on a worker thread and
 * reports to the fragment's handler: what=2 with the list in obj on success, or an empty what=1
 * message on any exception.
 */
package com.zalvafen.smartcity.fragment.index;

import android.os.Message;

import com.zalvafen.smartcity.api.ApiClient;

import java.util.List;

class FetchListTask implements Runnable {

	final IndexCategoryFragment fragment;

	FetchListTask(IndexCategoryFragment fragmentParam) {
		this.fragment = fragmentParam;
	}

	@Override
	public void run() {
		int type = fragment.selectedApp.code;
		String catId = fragment.selectedApp.parentName;
		String cid = fragment.selectedApp.typeCode;
		try {
			List result = ApiClient.getInstance().getAppsByCategory(
					type, cid, catId, fragment.cityName);
			Message msg = fragment.handler.obtainMessage();
			msg.what = 2;
			msg.obj = result;
			fragment.handler.sendMessage(msg);
		} catch (Exception e) {
			fragment.handler.sendEmptyMessage(1);
		}
	}
}
