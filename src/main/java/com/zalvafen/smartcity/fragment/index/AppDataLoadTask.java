/*
 * Background job started by IndexAppFragment.loadData that fetches the city's app category list
 * into fragment.appData, then posts code 0 to dataHandler on success, or 1 when the result is null
 * or the call throws.
 */
package com.zalvafen.smartcity.fragment.index;

import android.os.Message;

import com.zalvafen.smartcity.api.AppApi;

class AppDataLoadTask implements Runnable {

	final IndexAppFragment fragment;

	AppDataLoadTask(IndexAppFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			AppApi api = AppApi.getInstance();
			fragment.appData = api.getAppCategoryList(fragment.cityName, 0, -1);
			if (fragment.appData == null) {
				fragment.dataHandler.sendEmptyMessage(1);
			} else {
				Message fetchedMsg = fragment.dataHandler.obtainMessage();
				fetchedMsg.what = 0;
				fragment.dataHandler.sendMessage(fetchedMsg);
			}
		} catch (Exception e) {
			fragment.dataHandler.sendEmptyMessage(1);
		}
	}
}
