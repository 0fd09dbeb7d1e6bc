/*
 * Background task that fetches the city's custom menu list for IndexFragment and reports back
 * through its handler. It writes the result into the fragment's fields first, then posts message 5
 * so the UI thread reads them; any exception posts 6 instead.
 */
package com.zalvafen.smartcity.fragment.index;

import android.os.Message;

import com.zalvafen.smartcity.api.SmartCityApi;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.PreferenceStore;

class CityMenuLoader implements Runnable {
	
	final IndexFragment owner;
	
	CityMenuLoader(IndexFragment _owner){
		owner = _owner;
	}
    
	public void run() {
		try {				
			UserSession appState = UserSession.getInstance();
			double longitude = appState.getLongitude();
			double latitude = appState.getLatitude();			
			PreferenceStore storage = PreferenceStore.getInstance(owner.activity);
			String userInfo = storage.getString("user_id");
			
			SmartCityApi api = SmartCityApi.getInstance();
			// Clearing both id strings makes the next message-5 pass build the unfiltered menu.
			owner.leftMenuData = api.getCustomMenus(owner.cityName, userInfo, longitude, latitude);
			owner.selectedIds = "";
			owner.filterIds = "";
			
			Message msg = owner.handler.obtainMessage();
			msg.what = 5;
			owner.handler.sendMessage(msg);
		}
		catch (Exception ex) {				
			owner.handler.sendEmptyMessage(6);
		}
	}	
	
}
