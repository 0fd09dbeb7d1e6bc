/*
 * Fetches the subscription list for the session's city on a background thread, stores it in
 * indexMenuList and posts message 11; if anything throws, no message is sent and the list stays
 * unchanged.
 */
package com.zalvafen.smartcity.fragment.index;

import com.zalvafen.smartcity.api.SmartCityApi;
import com.zalvafen.smartcity.bean.global.UserSession;

class SubscribeListLoader implements Runnable {
	
	final IndexFragment owner;
	
	SubscribeListLoader(IndexFragment _owner){
		owner = _owner;
	}
    
	public void run() {
		try {
			UserSession appState = UserSession.getInstance();
			String cityName = appState.getCityName();
			
			SmartCityApi api = SmartCityApi.getInstance();
			owner.indexMenuList = api.getAds(cityName);
			owner.handler.sendEmptyMessage(11);
		} catch (Exception ex) {

		}
	}	
	
}
