package com.zalvafen.smartcity.fragment.index;

import android.os.Message;

import com.zalvafen.smartcity.api.SmartCityApi;

import java.util.HashMap;

class LoadCityMapTask implements Runnable{
	
	final IndexFragment2 fragment;
	
	LoadCityMapTask(IndexFragment2 fragmentParam){
		this.fragment = fragmentParam;
	}

	@Override
	public void run() {

		// Every "市" is stripped from the city name before the weather lookup.
		// the weather sign is sent as the app stores it (its encoding is not decoded here)
		final String name = "1f%tyx";
		SmartCityApi api = SmartCityApi.getInstance();
		try {
			HashMap cityMap = api.getWeather(
					fragment.cityName.replace("市", ""), name);
			Message msg = fragment.uiHandler.obtainMessage();
			msg.what = 3;
			msg.obj = cityMap;
			fragment.uiHandler.sendMessage(msg);
		} catch (Exception e) {

		}

	}
	
}
