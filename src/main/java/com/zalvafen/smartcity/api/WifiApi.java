/*
 * Wraps a Wi-Fi card service: applying for and looking up cards, reporting card use and login,
 * listing nearby hotspots, fetching help texts and raising a user's apply count. Most requests are
 * signed POSTs of a parameter map through NetUtils.postMapSigned, and the rest are GETs. Each
 * reply is JSON whose retcode must be 1 before data is read. All methods except getHotspots catch
 * JSONException and return a default such as null or -10, while getHotspots lets JSON and encoding
 * errors reach the caller. increaseApplyWifiCount also adds its own timestamp and a sign computed
 * by md5 before posting.
 */
package com.zalvafen.smartcity.api;

import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.bean.rightmenu.ContactInfo;
import com.zalvafen.smartcity.bean.rightmenu.WifiCardAccount;
import com.zalvafen.smartcity.bean.rightmenu.WifiHotSpotData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WifiApi {

	
	private static WifiApi getInstance;
	private static NetUtils httpHelper = null;
	
	/**
	 * Creates the shared instance and a NetUtils object on the first call and returns that
	 * instance afterwards.
	 */
	public static WifiApi getInstance(){
		if(getInstance == null){
			getInstance = new WifiApi();
			httpHelper = new NetUtils();
		}
		return getInstance;
	}

	/**
	 * Returns the integer in data when retcode is 1. Returns -10 when retcode differs or the reply
	 * is not valid JSON. retcode and data go through toString, so either a number or a numeric
	 * string is accepted; a non-numeric value throws an uncaught NumberFormatException.
	 */
	public int reportWifiUsed(String device_id, String card_number, String used) {

		int retcode = -10;
		Map params = new HashMap();
		params.put("device_id", device_id);
		params.put("card_number", card_number);
		params.put("used", used);

		String response;
		response = NetUtils.postMapSigned("http://www.smartcity.example/api/chinanet_wifi/report_wifi_used", params);
		try {
			JSONObject root = new JSONObject(response);
			if (1 == Integer.parseInt(root.get("retcode").toString())) {
				return Integer.parseInt(root.get("data").toString());
			}
		} catch (JSONException e) {

		}

		return retcode;

		
	}

	/**
	 * Adds the device id and market name held in SmartCityApplication statics to the request.
	 * Returns a WifiCardAccount with status, card fields and statusMsg, or null when retcode is
	 * not 1 or parsing fails.
	 */
	@SuppressWarnings({ "unchecked" })
	public WifiCardAccount applyWifiCard(String user_id, String city) {

		Map params = new HashMap();
		params.put("user_id", user_id);
		params.put("device_id", SmartCityApplication.deviceId);
		params.put("channel", SmartCityApplication.marketName);
		params.put("city", city);
		WifiCardAccount card= null;
		String response;
		response = NetUtils.postMapSigned("http://www.smartcity.example/api/chinanet_wifi/apply_wifi_card", params);
		try {
			JSONObject root = new JSONObject(response);
			if (1 == Integer.parseInt(root.get("retcode").toString())) {
				JSONObject data = root.getJSONObject("data");
				int status = Integer.parseInt(data.get("status").toString());
				String statusMsg = data.getString("statusMsg");
				JSONObject jo = data.getJSONObject("card");
				String number = jo.get("number").toString();
				String password = jo.get("password").toString();;
				String duration = jo.get("duration").toString();
				String used = jo.get("used").toString();
				List<String> mgs = new ArrayList<String>();
				JSONArray ma;
				// A missing or malformed message array is caught here, so the card is still built.
				try {
					ma = data.getJSONArray("message");
					for (int i = 0; i < ma.length(); i++) {
						JSONObject msg = ma.getJSONObject(i);
						String message = msg.getString("msg");
						mgs.add(message);
					}
				} catch (Exception e) {

				}
				card = new WifiCardAccount(status,
						number, password, duration, used);
				card.setStatusMsg(statusMsg);
				// Only the entry at index 1 becomes the card's message. Example:
				// [{msg:"a"},{msg:"b"},{msg:"c"}] sets "b", and with fewer than two entries
				// nothing is set. optString gives an empty string when msg is absent.
				JSONArray ja = data.optJSONArray("message");
				if (ja != null) {
					String msg = null;
					for (int i = 0, j = ja.length(); i < j; i++) {
						if (1 == i) {
							JSONObject jo2 = ja.optJSONObject(i);
							if (jo2 != null) {
								msg = jo2.optString("msg");
								card.setMessage(msg);
							}
						}
					}
				}
			}
		} catch (JSONException e) {

		}

		return card;

	
	}

	/**
	 * city_name is UTF-8 encoded, and lon, lat and meters arrive as strings that are parsed to
	 * double. Returns null when retcode is not 1, and otherwise a list that may be empty.
	 */
	public ArrayList getHotspots(String str_city, double longitude, double latitude, int radius) throws UnsupportedEncodingException, JSONException {

		ArrayList hots = null;
		String response = NetUtils.get("http://www.smartcity.example/api/chinanet_wifi/get_hotspot", "city_name=" + URLEncoder.encode(str_city, "utf-8") + "&lon=" + longitude + "&lat="
				+ latitude + "&radius=" + radius);

		JSONObject root = new JSONObject(response);
		if (1 == root.getInt("retcode")) {
			JSONArray CityARR = root.getJSONArray("data");
			hots = new ArrayList();
			for (int i = 0; i < CityARR.length(); i++) {

				JSONObject item = CityARR.getJSONObject(i);
				String name = item.getString("name");
				String address = item.getString("address");
				double lon = Double.parseDouble(item.getString("lon"));
				double lat = Double.parseDouble(item.getString("lat"));

				JSONObject distance = item.getJSONObject("distance");
				double meters = Double.parseDouble(distance.getString("meters"));

				WifiHotSpotData hot = new WifiHotSpotData(name, address, lon, lat, meters);
				hots.add(hot);
			}
		}

		return hots;
	}

	/**
	 * Returns a map whose keys Apply, Unconnect and Connected hold ContactInfo objects, or null
	 * when retcode is not 1 or the JSON does not fit.
	 */
	@SuppressWarnings({"unchecked"})
	public Map getWifiInformation(String user_id) {
		Map data = null;
		String response = NetUtils.get("http://www.smartcity.example/api/chinanet_wifi/get_wifi_information", "user_id="+user_id);

		try {
			JSONObject root = new JSONObject(response);
			if (1 == Integer.parseInt(root.get("retcode").toString())) {
				JSONObject content = root.getJSONObject("data");
				// The value is discarded, but a missing status still throws JSONException, so the
				// result ends up null.
				content.get("status").toString();
				JSONObject description = content.getJSONObject("description");
				JSONObject apply = description.getJSONObject("apply");
				String addr = apply.getString("content");
				JSONArray subtitle = apply.getJSONArray("subtitle");
				String unconnect = description.getString("unconnect");
				String connected = description.getString("connected");
				ContactInfo applyJson = new ContactInfo();
				ContactInfo unconnectJson = new ContactInfo();
				ContactInfo connectedJson = new ContactInfo();
				for (int i = 0, j = subtitle.length(); i < j; i++) {
					JSONObject subtitle_JSON = subtitle.getJSONObject(i);
					String title = subtitle_JSON.getString("msg");
					// Each subtitle entry needs a numeric focus string; otherwise
					// NumberFormatException escapes the method, since only JSONException is
					// caught.
					int focus = Integer.parseInt(subtitle_JSON.getString("focus"));
					// Subtitles at index 0, 1 and 2 fill name, phone and email. Any later entries
					// are ignored.
					if (i == 0) {
						applyJson.setName(title);
					} else if (1 == i) {
						applyJson.setPhone(title);
					} else if (2 == i) {
						applyJson.setEmail(title);
					}
				}
				applyJson.setAddress(addr);
				unconnectJson.setAddress(unconnect);
				connectedJson.setAddress(connected);
				
				data = new HashMap();
				data.put("Apply", applyJson);
				data.put("Unconnect", unconnectJson);
				data.put("Connected", connectedJson);
			}
		} catch (JSONException e) {

		}
		
		return data;
		
	}
	

	@SuppressWarnings({ "unchecked", "unused" })
	public WifiCardAccount getAppliedWifiCard(String user_id, String city) {
		Map params = new HashMap();
		params.put("user_id", user_id);
		// The city is URL-encoded with the platform default charset before it goes into the map
		// that is posted.
		params.put("city", URLEncoder.encode(city));
		String response = NetUtils.postMapSigned("http://www.smartcity.example/api/chinanet_wifi/get_applied_wifi_card", params);
		WifiCardAccount card = null;
		try {
			JSONObject root = new JSONObject(response);
			if (1 == Integer.parseInt(root.get("retcode").toString())) {
				JSONObject data = root.getJSONObject("data");
				int status = Integer.parseInt(data.get("status").toString());
				JSONObject jo = data.getJSONObject("card");
				String number = jo.get("number").toString();
				String password = jo.get("password").toString();;
				String duration = jo.get("duration").toString();
				String used = jo.get("used").toString();
				card = new WifiCardAccount(status,
						number, password, duration, used);
			}
		} catch (JSONException e) {

		}
		return card;
		
	}
	@SuppressWarnings({ "unchecked", "unused" })
	public WifiCardAccount reportWifiLogin(String device_id, String card_number, String user_id) {
		
		Map params = new HashMap();
		params.put("device_id", device_id);
		params.put("card_number", card_number);
		params.put("user_id", user_id);
		WifiCardAccount card = null;
		String response = NetUtils.postMapSigned("http://www.smartcity.example/api/chinanet_wifi/report_wifi_login",params);
		try {
			JSONObject root = new JSONObject(response);
			if (1 == Integer.parseInt(root.get("retcode").toString())) {
				JSONObject data = root.getJSONObject("data");
				int status = Integer.parseInt(data.get("status").toString());
				JSONObject jo = data.getJSONObject("card");
				String duration = jo.get("duration").toString();
				String used = jo.get("used").toString();
				card = new WifiCardAccount(status,
						null, null, duration, used);
			}
		} catch (JSONException e) {

		}
		return card;
		
	}

	@SuppressWarnings({ "unchecked" })
	public ArrayList increaseApplyWifiCount(String user_id) {

		long time = System.currentTimeMillis();
		String tim = new StringBuilder(String.valueOf(time)).toString();
		// Example: user_id "42" at time 1000 gives the sign md5("42" + salt + "1000"). A null
		// user_id becomes the text "null".
		String sign = md5(new StringBuilder(String.valueOf(user_id)).append("YOUR_SIGN_SALT").append(tim).toString());
		Map params = new HashMap();
		params.put("user_id", user_id);
		params.put("timestamp", tim);
		params.put("sign", sign);
		String response = NetUtils.postMapSigned("http://www.smartcity.example/api/chinanet_wifi/increase_apply_wifi_count", params);
		ArrayList msg_list = null;
		try {
			JSONObject root = new JSONObject(response);
			if (1 == Integer.parseInt(root.get("retcode").toString())) {
				JSONObject data = root.getJSONObject("data");
				String status_str = data.get("status").toString();
				// Message strings are returned only when status is "1". Any other status, a
				// failure retcode or a JSONException yields null.
				if (status_str.equals("1")) {
					JSONArray msg = data.getJSONArray("message");
					msg_list = new ArrayList();
					for (int i = 0, j = msg.length(); i < j; i++) {
						JSONObject msg_JSON = msg.getJSONObject(i);
						String message = msg_JSON.getString("msg");
						msg_list.add(message);
					}
				}
			}
		} catch (JSONException e) {
			msg_list = null;
		}
		return msg_list;
	}

	/**
	 * Returns the 32-character lowercase hex MD5 of text, encoded in the platform default charset,
	 * or null if MD5 is unavailable.
	 */
	public String md5(String text) {
		String result = null;
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(text.getBytes());
			byte b[] = md5.digest();
			int i;
			StringBuffer buf = new StringBuffer("");
			for (int offset = 0; offset < b.length; offset++) {
				i = b[offset];
				// Maps a signed byte to 0..255 and pads values below 16 with a leading zero.
				// Example: byte -1 becomes 255, written as "ff", and byte 10 is written as "0a".
				if (i < 0)
					i += 256;
				if (i < 16)
					buf.append("0");
				buf.append(Integer.toHexString(i));
			}
			result = buf.toString();

		} catch (NoSuchAlgorithmException e) {
		}
		return result;
	}
}
