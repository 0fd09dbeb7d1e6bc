/*
 * Runs one background POST of the given parameter map to the user add_user_etc endpoint and
 * ignores the result.
 */
package com.zalvafen.smartcity.api;

import java.util.Map;

class AddUserEtcThread extends Thread {
	private final Map params;

	AddUserEtcThread(Map params) {
		this.params = params;
	}

	@Override
	public void run() {
		NetUtils.postMap("http://www.smartcity.example/api/user/add_user_etc",
				params);
	}
}
