/*
 * Wraps three open-auth endpoints that each take a token and appkey as a GET query and answer with
 * a JSON ret_code, where 1 means success. getUserInfo maps the returned profile to five keys,
 * while checkAuthorization and revokePermission reduce the reply to a boolean.
 */
package com.zalvafen.smartcity.api;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenAuthApi {
	
	private static String getUserInfoUrl = "http://www.cityportal.example/api/open_auth/get_user_info";
	private static String checkAuthorizationUrl = "http://www.cityportal.example/api/open_auth/check_authorization";
	private static String permissionRevokeUrl = "http://www.cityportal.example/api/open_auth/permission_revoke";
	
	public static HashMap getUserInfo(String token,String appkey) throws JSONException{
		HashMap hm = null;
		HashMap resultHm = new HashMap();
		NetUtils client = new NetUtils();
		String data = "token="+ token + "&appkey=" + appkey ;
		String res = NetUtils.get(getUserInfoUrl, data);
		if (res != null && !res.isEmpty()) {
			String user_id,user_name,user_nick,user_head,user_mobile;
			JSONObject root = new JSONObject(res);
			int ret_code = root.getInt("ret_code");
			// A ret_code other than 1 and an empty reply both give null. A profile missing any of
			// the five fields throws JSONException instead.
			if(ret_code == 1){
				JSONObject dataObj = root.getJSONObject("data");
				if (dataObj != null){
					user_id = dataObj.getString("uid");
					user_name = dataObj.getString("username");
					user_nick = dataObj.getString("nick");
					user_head = dataObj.getString("photo");
					user_mobile = dataObj.getString("mobile");
					// The keys map uid to user_id, username to user_name, nick to user_nick, photo
					// to user_head and mobile to user_mobile.
					resultHm.put("user_id",user_id);
					resultHm.put("user_name",user_name);
					resultHm.put("user_nick",user_nick);
					resultHm.put("user_head",user_head);
					resultHm.put("user_mobile",user_mobile);
				}
				hm = resultHm;
			}
		}
		return hm;
	}
	
	public static boolean checkAuthorization(String token,String appkey) throws JSONException{
		boolean result = true;
		NetUtils client = new NetUtils();
		String data = "token="+ token + "&appkey=" + appkey ;
		String res = NetUtils.get(checkAuthorizationUrl, data);
		// An empty or null reply counts as not authorized, the same as a ret_code other than 1.
		if (res != null && !res.isEmpty()) {
			JSONObject root = new JSONObject(res);
			int ret_code = root.getInt("ret_code");
			if(ret_code == 1)
				result = true;
			else
				result = false;
		}
		else{
			result = false;
		}
		return result;
	}
	
	public static boolean revokePermission(String token,String appkey) throws JSONException{
		boolean result = false;

		NetUtils client = new NetUtils();
		String data = "token="+ token + "&appkey=" + appkey ;
		String res = NetUtils.get(permissionRevokeUrl, data);
		
		// Revocation reports true only for ret_code 1. An empty reply leaves the initial false.
		if (res != null && !res.isEmpty()) {
			JSONObject root = new JSONObject(res);
			int ret_code = root.getInt("ret_code");
			if(ret_code == 1)
				result = true;
			else
				result = false;
		}
		return result;
	}

}
