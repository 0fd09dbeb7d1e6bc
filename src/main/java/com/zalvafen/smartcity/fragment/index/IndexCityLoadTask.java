/*
 * Fetches home-page data for the fragment's cityCode on the calling thread and stores it in
 * indexData. It then posts message 1 to the fragment's handler when the result is non-null, or
 * message 2 when the result is null or the call throws.
 */
package com.zalvafen.smartcity.fragment.index;

import android.os.Message;

import com.zalvafen.smartcity.api.SmartCityApi;

class IndexCityLoadTask implements Runnable {
	final IndexFragment3 indexFragment;

	IndexCityLoadTask(IndexFragment3 indexFragment) {
		this.indexFragment = indexFragment;
	}

	@Override
	public void run() {
		// 取得SmartCityApi对象
		SmartCityApi api = SmartCityApi.getInstance();

		try {
			// 取得首页上的数据
			indexFragment.indexData = api.getHomeData(indexFragment.cityCode);
			if (indexFragment.indexData != null) {
				Message msg = indexFragment.handler.obtainMessage();
				msg.what = 1;
				indexFragment.handler.sendMessage(msg);
			} else {
				Message msg = indexFragment.handler.obtainMessage();
				msg.what = 2;
				indexFragment.handler.sendMessage(msg);
			}
		} catch (Exception ex) {
			Message msg = indexFragment.handler.obtainMessage();
			msg.what = 2;
			indexFragment.handler.sendMessage(msg);
		}
	}
}
