package com.zalvafen.smartcity.activity.common.rightmenu.wifi;

import java.io.IOException;

/**
 * 打开页面时检查是否已经通过ChinaNet上网（已上网时发消息4），失败时在retryCount次数内再试一次。
 */
class NetworkCheckTask implements Runnable {
	final WifiActivity activity;

	NetworkCheckTask(WifiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.checkInternetAccess();
			activity.retryCount--;
		} catch (IOException e) {
			if (activity.retryCount > 0) {
				try {
					activity.checkInternetAccess();
					activity.retryCount--;
				} catch (IOException e1) {
				}
			}
		}
	}
}
