/*
 * Fetches the user's custom menus for the fragment's city on a background thread, using the
 * session's location and the stored user_id, and reports the result to the fragment's handler:
 * message 5 on success, 6 on any exception.
 */
package com.zalvafen.smartcity.fragment.index;

import android.os.Message;

import com.zalvafen.smartcity.api.SmartCityApi;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.PreferenceStore;

class MenuDataLoader implements Runnable {
	final IndexFragment3 fragment;

	MenuDataLoader(IndexFragment3 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			UserSession user = UserSession.getInstance();
			double longitude = user.getLongitude();
			double latitude = user.getLatitude();
			String user_id = PreferenceStore.getInstance(fragment.activity).getString("user_id");
			fragment.menuList = SmartCityApi.getInstance().getCustomMenus(
					fragment.cityCode, user_id, longitude, latitude);
			// Both filters are cleared so that message 5 builds unfiltered menu lists.
			fragment.selectedIds = "";
			fragment.filterIds = "";
			Message message = fragment.handler.obtainMessage();
			message.what = 5;
			fragment.handler.sendMessage(message);
		} catch (Exception e) {
			// Any failure, including a failed preference or network call, ends up in the same
			// failure toast.
			fragment.handler.sendEmptyMessage(6);
		}
	}
}
