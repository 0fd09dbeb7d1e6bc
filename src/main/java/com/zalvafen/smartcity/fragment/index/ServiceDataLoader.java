/*
 * Background counterpart of CityMenuLoader for IndexFragment2: fetches the city's custom menus
 * with the stored user id and current location, stores them in sourceMenuList, clears menuIds and
 * menuFilter, then posts message 5 to uiHandler. Any exception posts 6 instead.
 */
package com.zalvafen.smartcity.fragment.index;

import android.os.Message;

import com.zalvafen.smartcity.api.SmartCityApi;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.PreferenceStore;

class ServiceDataLoader implements Runnable {
	
	final IndexFragment2 owner;
	
	ServiceDataLoader(IndexFragment2 _owner){
		owner = _owner;
	}
    
	public void run() {
		try {				
			UserSession appState = UserSession.getInstance();
			double longitude = appState.getLongitude();
			double latitude = appState.getLatitude();			
			PreferenceStore storage = PreferenceStore.getInstance(owner.hostActivity);
			String userInfo = storage.getString("user_id");
			
			SmartCityApi api = SmartCityApi.getInstance();
			owner.sourceMenuList = api.getCustomMenus(owner.cityName, userInfo, longitude, latitude);
			owner.menuIds = "";
			owner.menuFilter = "";
			
			Message msg = owner.uiHandler.obtainMessage();
			msg.what = 5;
			owner.uiHandler.sendMessage(msg);
		}
		catch (Exception ex) {				
			owner.uiHandler.sendEmptyMessage(6);
		}
	}	
	
}
