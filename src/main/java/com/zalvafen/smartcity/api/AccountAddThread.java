/*
 * Posts a parameter map on its own thread to add a water account (type "1") or an electricity
 * account (type "2"); any other type sends nothing.
 */
package com.zalvafen.smartcity.api;

import java.util.Map;

class AccountAddThread extends Thread {
	private final String type;
	private final Map params;
	
	AccountAddThread(String t, Map param) {
		type = t;
		params = param;
	}
	
	@Override
	public void run() {
		if(type.equals("1")) {
			NetUtils.postMap("http://www.smartcity-service.example/api/user/add_user_water_account", params);
		} else if(type.equals("2")) {
			NetUtils.postMap("http://www.smartcity-service.example/api/user/add_user_electricity_account", params);
		}
	}
}
