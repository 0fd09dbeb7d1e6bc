/*
 * Static helpers for a user's ETC, water and electricity accounts and their payment records. Most
 * methods build a string parameter map and pass it, with a URL, to the caller's RequestCallback
 * without a dialog. syncPayRecords, uploadEtcs and uploadAccounts instead start a background
 * thread per request and return at once, with no result for the caller. Type strings choose the
 * endpoint: "1" is water and "2" is electricity, while payment records use "3" for ETC. Deletions
 * send the chosen account keys joined by "|" under the id parameter.
 */
package com.zalvafen.smartcity.api;

import android.text.TextUtils;

import com.zalvafen.smartcity.bean.rightmenu.MenuEntry;
import com.zalvafen.smartcity.bean.rightmenu.MenuItem2;
import com.zalvafen.smartcity.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserAccountApi {
	/**
	 * 获取用户ETC账户
	 */
	public static void getUserEtcs(int user_id, RequestCallback callback) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", user_id + "");

		String url = "http://www.city-portal.example/api/user/get_user_etcs";
		callback.request(url, map, false);
	}

	/**
	 * 获取缴费记录
	 * 
	 * @param third_acc
	 *            账户编号
	 */
	public static void getPayRecords(int user_id, String third_acc,
			RequestCallback callback) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", user_id + "");
		map.put("third_acc", (third_acc));
		// The type is fixed at "3", the ETC type, and the values are logged under the EtcRequest
		// tag before sending.
		map.put("type", "3");
		LogUtil.log("EtcRequest", "user_id:" + user_id + ",car_num:" + third_acc
				+ ",type:" + "3");
		String url = "http://www.city-portal.example/api/pay_rec/get_rec";
		callback.request(url, map, false);
	}

	/**
	 * There is no callback: a PageUpdateThread sends the map, so this returns before the request
	 * finishes.
	 */
	public static void syncPayRecords(int user_id, String third_acc,
			String pay_amount) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", user_id + "");
		map.put("third_acc", (third_acc));
		map.put("pay_amount", pay_amount);
		map.put("type", "3");
		new PageUpdateThread(map).start();
	}

	/**
	 * 获取缴费记录
	 * 
	 * @param third_acc
	 *            账户编号
	 * @param type
	 *            账户类型 1，水费 2，电费 3，ETC
	 */
	public static void getPayRecordsByType(int user_id, String third_acc,
			String type, RequestCallback callback) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", user_id + "");
		map.put("third_acc", (third_acc));
		map.put("type", type);
		String url = "http://www.city-portal.example/api/pay_rec/get_rec";
		callback.request(url, map, false);
	}

	/**
	 * 添加账户
	 * 
	 * @param account_number
	 *            账户号码
	 * @param account_name
	 *            账户名称
	 */
	public static void addUserEtc(int user_id, String account_name,
			String account_number, String color, RequestCallback callback) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", user_id + "");
		map.put("number", account_number);
		map.put("name", account_name);
		map.put("color", color);
		String url = "http://www.city-portal.example/api/user/add_user_etc";
		callback.request(url, map, false);
	}

	/**
	 * Does nothing for a null or empty list, or when no entry has a non-empty subtitle. It sends
	 * nothing when type is neither "2" nor "1", and type must be non-null.
	 */
	public static void deleteAccounts(int user_id, String type,
			List<MenuEntry> accounts, RequestCallback callback) {
		if (accounts == null || accounts.size() == 0)
			return;

		int number = accounts.size();
		String acccouts = "";
		for (int i = 0; i < number; i++) {
			MenuEntry item = accounts.get(i);
			String account = item.getSubtitle();
			if (TextUtils.isEmpty(account))
				account = "";

			// Blank subtitles are skipped rather than sent as empty ids.
			if (!TextUtils.isEmpty(account)) {
				// Prepending reverses the order and leaves a leading "|", which is stripped below;
				// for example, subtitles a, b and c build "|c|b|a" and send "c|b|a".
				acccouts = "|" + account + acccouts;
			}
		}
		
		if (acccouts.length() > 0) {
			acccouts = acccouts.substring(1);
		} else {
			return;
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", acccouts);
		
		map.put("user_id", user_id+"");
		String url = "";
		if (type.equals("2")) {
			url = "http://www.city-portal.example/api/user/del_user_electricity_account";
			callback.request(url, map, false);
		} else if (type.equals("1")) {
			url = "http://www.city-portal.example/api/user/del_user_water_account";
			callback.request(url, map, false);
		}
	}
	
	/**
	 * Starts one AddUserEtcThread per item, so N items mean N concurrent requests with no set
	 * order. The icon field carries the number, url the name and type the color.
	 */
	public static void uploadEtcs(int user_id,List<MenuItem2> accounts) {
		if (accounts == null || accounts.size() == 0)
			return;

		int number = accounts.size();
		
		for (int i = 0; i < number; i++) {
			MenuItem2 item = accounts.get(i);

			Map<String, String> map = new HashMap<String, String>();
			map.put("user_id", user_id+"");
			map.put("number", item.getIcon());
			map.put("name", item.getUrl());
			map.put("color", item.getType());
			new AddUserEtcThread(map).start();
		}
	}
	
	/**
	 * Joins the ids the same way as deleteAccounts, but uses each item's title, and always calls
	 * the ETC delete endpoint.
	 */
	public static void deleteEtcs(int user_id,List<MenuItem2> accounts, RequestCallback callback) {
		if (accounts == null || accounts.size() == 0)
			return;

		int number = accounts.size();
		String acccouts = "";
		for (int i = 0; i < number; i++) {
			MenuItem2 item = accounts.get(i);
			String account = item.getTitle();
			if (TextUtils.isEmpty(account))
				account = "";

			if (!TextUtils.isEmpty(account)) {
				acccouts = "|" + account + acccouts;
			}
		}
		
		if (acccouts.length() > 0) {
			acccouts = acccouts.substring(1);
		} else {
			return;
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", acccouts);
		
		map.put("user_id", user_id+"");
		String url = "";
		url = "http://www.city-portal.example/api/user/del_user_etc";
		callback.request(url, map, false);
	}
	
	/**
	 * Starts one AccountAddThread per entry, each passed the shared type; an entry's url holds the
	 * account number and its title the name.
	 */
	public static void uploadAccounts(int user_id,List<MenuEntry> accounts,final String type) {
		if (accounts == null || accounts.size() == 0)
			return;
		
		int number = accounts.size();
		
		for (int i = 0; i < number; i++) {
			MenuEntry item = accounts.get(i);
			Map<String, String> map = new HashMap<String, String>();
			map.put("user_id", user_id + "");
			map.put("account_number", item.getUrl());
			map.put("account_name", item.getTitle());
			new AccountAddThread(type,map).start();
		}
	}
	
	/**
	 * 添加账户
	 * 
	 * @param account_number
	 *            账户号码
	 * @param account_name
	 *            账户名称
	 */
	public static void addAccount(final String type, int user_id,
			final String account_number, final String account_name,
			RequestCallback callback) {
		// For a type other than "1" or "2", url stays empty and the callback is still asked to
		// send the request.
		String url = "";
		if (type.equals("1")) {
			url = "http://www.city-portal.example/api/user/add_user_water_account";
		} else if (type.equals("2")) {
			url = "http://www.city-portal.example/api/user/add_user_electricity_account";
		}

		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", user_id + "");
		map.put("account_number", (account_number));
		map.put("account_name", (account_name));

		callback.request(url, map, false);

	}

	/**
	 * 获取用户账户列表
	 * 
	 * @param type
	 *            账户类型 1，水费 2，电费
	 */
	public static void getAccounts(int user_id, String type,
			RequestCallback callback) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", user_id + "");
		// Unlike addAccount, an unknown type sends nothing, and the callback is never invoked.
		if (type.equals("1")) {
			String url = "http://www.city-portal.example/api/user/get_user_water_accounts";
			callback.request(url, map, false);
		} else if (type.equals("2")) {
			String url = "http://www.city-portal.example/api/user/get_user_electricity_accounts";
			callback.request(url, map, false);
		}
	}
}
