/*
 * Fetches the service list with the current session token, stores it in the fragment's serviceList
 * and posts empty message 11. If anything throws, the exception is caught and no message is sent.
 */
package com.zalvafen.smartcity.fragment.index;

import com.zalvafen.smartcity.api.SmartCityApi;
import com.zalvafen.smartcity.bean.global.UserSession;

// 加载首页配置
class IndexConfigLoadTask implements Runnable {
	final IndexFragment3 indexFragment;

	IndexConfigLoadTask(IndexFragment3 indexFragment) {
		this.indexFragment = indexFragment;
	}

	@Override
	public void run() {
		try {
			// 获取当前用户的Token信息
			String token = UserSession.getInstance().getToken();
			// 获取实例
			SmartCityApi api = SmartCityApi.getInstance();
			// 读取服务列表
			indexFragment.serviceList = api.getAds(token);

			indexFragment.handler.sendEmptyMessage(11);// 加载完成

		} catch (Exception e) {
		}
	}
}
