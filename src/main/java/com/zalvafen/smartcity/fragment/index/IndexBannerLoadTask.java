package com.zalvafen.smartcity.fragment.index;

import android.os.Message;

import com.zalvafen.smartcity.api.SmartCityApi;

import java.util.HashMap;

//加载天气
class IndexBannerLoadTask implements Runnable {
	/**
	 * Fetches weather for cityCode with "市" removed and posts the map as message 3. Any failure,
	 * including a null cityCode, posts nothing.
	 */
	final IndexFragment3 indexFragment;

	IndexBannerLoadTask(IndexFragment3 indexFragment) {
		this.indexFragment = indexFragment;
	}

	@Override
	public void run() {
		// the weather sign is sent as the app stores it (its encoding is not decoded here)
		String serial = "1f%tyx";
		SmartCityApi api = SmartCityApi.getInstance();
		try {
			HashMap<String, String> weatherData = api.getWeather(indexFragment.cityCode.replace("市", ""), serial);

			Message msg = indexFragment.handler.obtainMessage();
			msg.what = 3;
			msg.obj = weatherData;
			indexFragment.handler.sendMessage(msg);

		} catch (Exception ex) {
		}
	}

}
