/*
 * Posts the given parameter map to one fixed service endpoint on its own thread and discards the
 * response.
 */
package com.zalvafen.smartcity.api;

import java.util.Map;

class PageUpdateThread extends Thread {
	private final Map params;
	
	PageUpdateThread(Map param) {
		params = param;
	}
	
	@Override
	public void run() {
		NetUtils.postMap("http://www.smartcity-service.example/api/pay_rec/upt_rec", params);
	}
}
