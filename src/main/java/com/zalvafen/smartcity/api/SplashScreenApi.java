/*
 * Fetches splash-screen settings for a city and screen resolution from one endpoint. It returns a
 * SplashScreenInfo holding the status and url when retcode is 1, and null otherwise.
 */
package com.zalvafen.smartcity.api;

import com.zalvafen.smartcity.bean.global.SplashScreenInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenApi {
	
	private static String splashUrl = "http://www.cityportal.example/api/client_config/splashscreen";
	
	private static SplashScreenApi instance = null;
	private static NetUtils client = null;
	
	public static SplashScreenApi getInstance() {
		if (instance == null) {
			instance = new SplashScreenApi();
			client = new NetUtils();
		}
		return instance;
	}
	
	public SplashScreenInfo getSplashScreen(int type, int resolution, String cityName) throws UnsupportedEncodingException, JSONException{
		// type is not sent. Only the resolution and the UTF-8 encoded city name make up the query.
		String data = "resolution=" + resolution + "&city_name=" + URLEncoder.encode(cityName, "utf-8");
		String res = NetUtils.get(splashUrl, data);
		SplashScreenInfo info = null;
		// The reply is parsed without an emptiness check, so text that is not a JSON object raises
		// JSONException to the caller.
		JSONObject obj = new JSONObject(res);
		int retcode = obj.getInt("retcode");
		if (retcode == 1) {
			JSONObject array = obj.getJSONObject("data");
			int status = array.getInt("status");
			String url = array.getString("url");
			info = new SplashScreenInfo(status, url);
		}
		return info;
	}
	
	
}
