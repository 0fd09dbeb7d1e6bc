package com.zalvafen.smartcity.activity.common.rightmenu.account;

import com.zalvafen.smartcity.api.RequestCallback;
import com.zalvafen.smartcity.bean.rightmenu.MenuItem2;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 服务端ETC列表（获取或删除后）的回调
 */
class EtcListObserver extends RequestCallback {

	final AccountEtcMainActivity activity;

	EtcListObserver(AccountEtcMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onResult(String result) {
		try {
			JSONObject json = new JSONObject(result);
			if (json.getInt("retcode") == 1 && json.optJSONObject("data") != null
					&& json.getJSONObject("data").has("etcs")) {
				JSONArray etcs = json.getJSONObject("data").getJSONArray("etcs");
				LinkedList list = new LinkedList();
				for (int i = 0; i < etcs.length(); i++) {
					JSONObject etc = etcs.getJSONObject(i);
					MenuItem2 item = new MenuItem2();
					item.setTitle(etc.getString("id"));
					item.setIcon(etc.getString("number"));
					item.setUrl(etc.getString("name"));
					item.setType(etc.getString("color"));
					item.setTag(etc.optString("last_pay_time"));
					list.add(item);
				}
				activity.etcList.clear();
				activity.etcList.addAll(list);
				activity.mergeRecords(list);
				activity.hasLoaded = true;
			}
		} catch (Exception e) {
		}
		activity.handler.sendEmptyMessage(0);
	}
}
