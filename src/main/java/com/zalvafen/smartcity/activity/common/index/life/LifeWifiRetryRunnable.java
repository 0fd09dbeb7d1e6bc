/*
 * Checks internet access on a worker thread and decrements flagB on success. After a failure it
 * makes one more attempt, but only while flagB is above zero.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import java.io.IOException;

/**
 * 
 * 重试Runnable
 * 
 */
class LifeWifiRetryRunnable implements Runnable {
	// WiFi Activity
	final LifeWifiActivity activity;
	
	LifeWifiRetryRunnable(LifeWifiActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			activity.checkInternetAccess();
			activity.flagB--;
		} catch (IOException e) {
			if (activity.flagB > 0) {
				try{
					activity.checkInternetAccess();
					activity.flagB--;
				}catch (IOException e1) {
				}
			}
		}
	}
}
