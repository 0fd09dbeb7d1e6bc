/*
 * Receives the result of a location request for HouseMainActivity, records a city in the shared
 * UserSession on either outcome, and then starts the activity's refreshRunnable on a new thread.
 * The session is written before the thread starts, so the refresh reads the updated city.
 */
package com.zalvafen.smartcity.activity.fragment;

import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.LocationCallback;
import com.zalvafen.smartcity.utils.PreferenceStore;

class HouseCityChangeListener implements LocationCallback {
	final HouseMainActivity activity;

	HouseCityChangeListener(HouseMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int code, String errorMessage) {
		UserSession session = UserSession.getInstance();
		// Fall back to the default city when locating fails
		session.setCityName("武汉市");
		(new Thread(this.activity.refreshRunnable)).start();
	}

	@Override
	public void onLocationSuccess(Double coordX, Double coordY, String address, String province, String city, String district, String street, String detail, float accuracy, float direction) {
		UserSession session = UserSession.getInstance();
		session.saveLocation(province, city, coordX.doubleValue(), coordY.doubleValue(), district, street, detail);
		// The string "true" is stored under CacheCity only on success, so the fallback path leaves
		// that entry as it was.
		PreferenceStore preferences = PreferenceStore.getInstance(this.activity.context);
		String cacheValue = String.valueOf(true);
		preferences.putString("CacheCity", cacheValue);
		(new Thread(this.activity.refreshRunnable)).start();
	}
}
