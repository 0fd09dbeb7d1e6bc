/*
 * Sends an integral exchange for one order on a worker thread and posts the returned map to the
 * fragment's mainHandler as what 17. exchangeIntegral needs a key, iv and suffix for the appKey,
 * which come from the cache or from fetchUserKey. If that fetch fails, a local map with status 0
 * and a failure message is posted under the same code 17, and no exchange is attempted. Callers
 * therefore see one message code for both outcomes and must inspect the map.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

import android.os.Message;

import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.api.UserApi;

import java.util.HashMap;

class SignedRequestThread extends Thread {

	public String appKey;
	public String orderId;
	public int integral;
	public int points;
	public long eventId;
	public String token;
	public String userId;
	
	final TemplateWebViewFragment fragment;

	public SignedRequestThread(final TemplateWebViewFragment fragment, String appKey, String token, String userId,
			String orderId, int integral, int points, long eventId) {
		this.fragment = fragment;
		this.appKey = appKey;
		this.token = token;
		this.userId = userId ;
		this.orderId = orderId;
		this.integral = integral;
		this.points = points;
		this.eventId = eventId;
	}

	@Override
	public void run() {
		// The empty defaults are overwritten on every path that reaches exchangeIntegral, because
		// the failure branch returns early.
		String aes_key = "";
		String cbcaesiv = "";
		String cbcaessuffix = "";
		UserApi userApi = UserApi.getInstance();
		// Key, iv and suffix come from SmartCityApplication.cacheMap when appKey is cached.
		// Otherwise they are fetched with a timestamp and cached when cacheMap exists, so later requests skip
		// fetchUserKey.
		if (SmartCityApplication.cacheMap != null
				&& SmartCityApplication.cacheMap.containsKey(appKey)) {
			// The cast relies on cacheMap holding AppKeyInfo values, which is the type this method
			// puts there.
			com.zalvafen.smartcity.bean.global.AppKeyInfo obj = (com.zalvafen.smartcity.bean.global.AppKeyInfo) SmartCityApplication.cacheMap
					.get(appKey);
			aes_key = obj.key;
			cbcaesiv = obj.iv;
			cbcaessuffix = obj.suffix;
		} else {
			HashMap params = new HashMap();
			params.put("appkey", appKey);
			long curTime = System.currentTimeMillis();
			params.put("timestamp", String.valueOf(curTime));
			HashMap result = userApi.fetchUserKey(params);
			// Only a status of "0" counts as success; a null result or any other status takes the
			// failure branch.
			if (result != null && result.get("status").toString().equals("0")) {
				aes_key = result.get("key").toString();
				cbcaesiv = result.get("iv").toString();
				cbcaessuffix = result.get("suffix").toString();
				com.zalvafen.smartcity.bean.global.AppKeyInfo keyInfo = new com.zalvafen.smartcity.bean.global.AppKeyInfo(
						appKey, aes_key, cbcaesiv, cbcaessuffix);
				if (SmartCityApplication.cacheMap != null) {
					SmartCityApplication.cacheMap.put(appKey, keyInfo);
				}
			} else {
				// A fresh map with status 0 and a message replaces the failed reply. The return
				// after posting it skips the exchange call.
				result = new HashMap();
				result.put("status", 0);
				result.put("message", "获取密钥信息失败");
				final Message msgUserKey = fragment.mainHandler.obtainMessage();
				msgUserKey.what = 17;
				msgUserKey.obj = result;
				fragment.mainHandler.sendMessage(msgUserKey);
				return;
			}
		}
		HashMap params = new HashMap();
		params.put("appkey", appKey);
		params.put("token", token);
		params.put("order_id", orderId);
		params.put("uid", this.userId);
		// Numbers are sent as decimal strings, so an integral of 50 becomes "50"; points go under
		// the key jifen.
		params.put("integral", this.integral + "");
		params.put("jifen", this.points + "");
		params.put("event_id", this.eventId + "");
		HashMap result = userApi.exchangeIntegral(params, appKey, aes_key,
				cbcaesiv, cbcaessuffix);

		// Uses the same what 17 as the key-fetch failure above.
		final Message msgUserKey = fragment.mainHandler.obtainMessage();
		msgUserKey.what = 17;
		msgUserKey.obj = result;
		fragment.mainHandler.sendMessage(msgUserKey);
	}
}
