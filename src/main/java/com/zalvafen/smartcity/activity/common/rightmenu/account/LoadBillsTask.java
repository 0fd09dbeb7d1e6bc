package com.zalvafen.smartcity.activity.common.rightmenu.account;

import com.zalvafen.smartcity.api.NetUtils;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.rightmenu.MenuEntry;
import com.zalvafen.smartcity.utils.PayAccountParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 登录用户：从服务端取水费、电费户号
 */
class LoadBillsTask implements Runnable {

	final RightMenuUserBillActivity activity;

	LoadBillsTask(RightMenuUserBillActivity activity) {
		this.activity = activity;
	}

	private void load(String url, String type) {
		Map map = new HashMap();
		map.put("user_id", UserSession.getInstance().getUserId() + "");
		try {
			JSONObject json = new JSONObject(NetUtils.postMap(url, map));
			if (json.getString("retcode").equals("1")) {
				String accounts = json.getJSONObject("data").getString("accounts");
				for (Object item : new PayAccountParser().parseAccounts(accounts)) {
					MenuEntry account = (MenuEntry) item;
					// 单位名称|编号|用户号
					activity.addRecord(account.getTitle() + "|" + account.getUrl() + "|" + account.getSubtitle(), type);
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void run() {
		load("http://www.city-portal.example/api/user/get_user_water_accounts", "1");
		load("http://www.city-portal.example/api/user/get_user_electricity_accounts", "2");
		activity.handler.sendEmptyMessage(1);
	}
}
