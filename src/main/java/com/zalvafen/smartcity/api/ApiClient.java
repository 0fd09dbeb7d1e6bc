/*
 * Wraps the city portal's HTTP API. Each public method builds a form body or query string, posts
 * it through static NetUtils calls, and turns the JSON reply into model objects, maps or raw
 * strings. Every reply that gets parsed is first checked for a top-level retcode of 1; otherwise
 * the method returns null, or 0 for the usage report. Callers reach the methods through the
 * singleton from getInstance, and the class keeps no per-request state, only fixed base URLs that
 * some methods extend with a version or card number. Failure handling differs by method: some
 * catch parse errors and return null, others let JSONException reach the caller.
 */
package com.zalvafen.smartcity.api;

import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.bean.model.AppLaunchInfo;
import com.zalvafen.smartcity.bean.model.CategoryStore;
import com.zalvafen.smartcity.bean.model.ComplaintItem;
import com.zalvafen.smartcity.bean.model.WifiStatusText;
import com.zalvafen.smartcity.bean.rightmenu.WifiCardAccount;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {

	
	/**
	 * The one shared client handed out by getInstance; it is created on the first call and reused
	 * afterwards.
	 */
	private static ApiClient instance = null;
	
	private static NetUtils helper = null;
	
		
	/**
	 * activateWifiCard appends the version string to this base, so version "2" yields
	 * ".../channel_wifi_apply/2".
	 */
	private String applyUrl = "http://www.cityportal.example/api/chinanet_wifi/channel_wifi_apply/"; // 申请上网账号的地址
	
	/**
	 * Base address for usage reports; reportWifiUsage appends the version to it in the same way.
	 */
	private String reportUrl = "http://www.cityportal.example/api/chinanet_wifi/channel_wifi_report/";
	
	private String reapplyUrl = "http://www.cityportal.example/api/chinanet_wifi/channel_wifi_reapply/"; // 重新获取账号的地址
	
	/**
	 * Unlike the other three bases, getWifiApplyStatus appends the card number to this one rather
	 * than a version.
	 */
	private String wifiInformationUrl = "http://www.cityportal.example/api/chinanet_wifi/channel_get_wifi_information/"; // 获取上网状态信息的地址

	/**
	 * Lazily creates the instance and its NetUtils helper together on the first call; later calls
	 * return the same object.
	 */
	public static ApiClient getInstance() {
		
		if (instance == null) {
			instance = new ApiClient();
			helper = new NetUtils();
		}
		
		return instance;
	}
	
	/**
	 * Posts device, card and usage as a map and collapses the outcome into 1 or 0. The result is 1
	 * only for server retcode 1. It is 0 for everything else: an empty reply, a bare "0" reply,
	 * unparsable JSON or a missing retcode, since every exception from parsing is caught. The
	 * version is never sent as a field; it only extends reportUrl.
	 */
	public int reportWifiUsage(String deviceID, String version, String cardID, String use){
		int res = 0;
	
		Map map = new HashMap();
		map.put("device_id", deviceID);
		map.put("card_id", cardID);
		map.put("used", use);
		
		
		String resultStr = NetUtils.postMap(this.reportUrl + version, map);
		if (resultStr == null || resultStr.length() == 0 || resultStr.equals("0")) {
			return res;
		}
		
		try {
			
			JSONObject responseJson = new JSONObject(resultStr);
			int code = responseJson.getInt("retcode");
			
			if (code == 1) {
				res = 1;
			}
			
		} catch (Exception e) {
			res = 0;
		}
		
		return res;
	}
	
	/**
	 * Posts an empty body to the given url and fills a CategoryStore from data.sub_cat and
	 * data.list. Returns null when retcode is not 1. A non-JSON reply or a missing retcode throws
	 * JSONException to the caller.
	 */
	public CategoryStore getChannelGroup(String url) throws JSONException{
		CategoryStore categoryStore = null;
		
		String resultString = NetUtils.postRequest(url, "");
		JSONObject responseJson = new JSONObject(resultString);
		int code = responseJson.getInt("retcode");
		
		if (code == 1) {	// 获取成功不成功
			JSONObject rootData = responseJson.getJSONObject("data");
			
			if (rootData != null) {
				categoryStore = new CategoryStore();
				// The two arrays are parsed independently. If sub_cat is missing or fails to
				// parse, parseCategories(null) is still called and list is parsed anyway, so a
				// partial reply still yields a store.
				try {
					JSONArray categoryJsonArray = rootData.getJSONArray("sub_cat");
					categoryStore.parseCategories(categoryJsonArray);
				} catch (Exception e) {
					categoryStore.parseCategories(null);
				}
				
				try {
					JSONArray channelJsonArray = rootData.getJSONArray("list");
					categoryStore.parseComplaints(channelJsonArray);
				} catch (Exception e) {
					categoryStore.parseComplaints(null);
				}
			}
		}
		
		return categoryStore;
	}
	
	
	/**
	 * Requests a new card and returns null for an empty reply or a retcode other than 1. A missing
	 * data, status, statusMsg or card field, or a card without number, password, duration or used,
	 * throws JSONException to the caller rather than returning null.
	 */
	public WifiCardAccount activateWifiCard(String deviceID, String activationCode, String cityName, String channel, String version) throws JSONException {
		
		int status = 0;
		String statusMsg = null;
		WifiCardAccount card = null;
		
		// The one-argument encode uses the platform default charset; activationCode and deviceID
		// are appended to the body as given, without encoding.
		String urlEncodedChannel = URLEncoder.encode(channel);
		String urlEncodedcityName = URLEncoder.encode(cityName);
		String paramValue = "activation_code=" + activationCode + "&device_id=" + deviceID + "&channle=" + urlEncodedChannel + "&city_name=" + urlEncodedcityName;
		String resultString = NetUtils.postRequest(this.applyUrl + version, paramValue);
		
		if (resultString == null || resultString.length() == 0) {			
			return null;
		}
				 	
		JSONObject responseJson = new JSONObject(resultString);
		int code = responseJson.getInt("retcode");
		
		if (code != 1) {
			return null;
		}
			
		JSONObject dataJson = responseJson.getJSONObject("data");
		status = dataJson.getInt("status");
		statusMsg = dataJson.getString("statusMsg");
		
		JSONObject cardIDJson = dataJson.getJSONObject("card");
		if (cardIDJson == null) {
			return null;
		}else{
			String card_id = cardIDJson.getString("number");
			String card_pw = cardIDJson.getString("password");
			String card_duration = cardIDJson.getString("duration");
			String card_used = cardIDJson.getString("used");
			
			List<String> message = new ArrayList<String>();
            try {
                JSONArray messageJson = dataJson.getJSONArray("message");
                for (int i = 0; i < messageJson.length(); i++) {
                    message.add(messageJson.getJSONObject(i).getString("msg"));
                }
            } catch (Exception ex) {}
            card = new WifiCardAccount(status, card_id, card_pw, card_duration, card_used);
            card.setStatusMsg(statusMsg);
            // 只取第二条提示信息
            JSONArray messageJSONArray = dataJson.optJSONArray("message");
            // With three entries the card takes the msg of the second one. With zero or one entry
            // the message is never set, and a second entry that is not an object is skipped.
            // optString gives "" when that entry has no msg key.
            if (messageJSONArray != null) {
                for (int i = 0; i < messageJSONArray.length(); i++) {
                    if (1 == i) {
                        JSONObject msg = messageJSONArray.optJSONObject(i);
                        if (msg != null) {
                            card.setMessage(msg.optString("msg"));
                        }
                    }
                }
            }
		}
		return card;
	}

    /************************** 获取关联账单信息 ******************************************************/
	
	public String getUserAssociationBills(int userId, String cityName) {
		// Returns the raw reply text without checking retcode, so the caller must parse and
		// validate it; only the city name is encoded.
		String url = "http://www.cityportal.example/api/user/get_user_association_bills";
		String send_param = "user_id=" + userId + "&city=" + URLEncoder.encode(cityName);
		
		return NetUtils.postRequest(url, send_param);
	}
	
    /************************** 户号查询和发票真伪查询 ******************************************************/
	public String queryCxmData(String url, String cxm) throws JSONException {
		// Posts type=2 with cxm appended unencoded and returns the data field as a string. A
		// retcode other than 1 gives null, while a non-JSON reply or a missing retcode or data
		// field throws JSONException.
		String retVal = null;
		String postParams = "type=2&cxm=" + cxm;
		
		String resultString = NetUtils.postRequest(url, postParams);
		JSONObject responseJson = new JSONObject(resultString);
		int code = responseJson.getInt("retcode");
		
		if (code != 1) {	// 查询失败
			return retVal;
		}
		
        retVal = responseJson.getString("data");
		
        return retVal;
	}
	
	public String queryInvoice(String url, String fpdm, String fphm) throws JSONException {
		// Follows the same flow as queryCxmData, differing only in sending type=1 with both
		// invoice fields appended unencoded.
		String retVal = null;
		String postParams = "type=1&fpdm=" + fpdm + "&fphm=" + fphm;

		String resultString = NetUtils.postRequest(url, postParams);
		JSONObject responseJson = new JSONObject(resultString);
		int code = responseJson.getInt("retcode");
		
		if (code != 1) {	// 查询失败
			return retVal;
		}
		
        retVal = responseJson.getString("data");
		
        return retVal;
	}
	
/************************** 获取生活应用---生活应用类别的内容 ******************************************************/
	
	public List getAppsByCategory(int categoryId, String categoryName, 
			String url, String cityname) throws UnsupportedEncodingException, JSONException {
		// Returns null, not an empty list, when the reply is empty, retcode is not 1 or data has
		// no entries; a non-JSON reply throws JSONException.
		List apps = null;
		
		String param = "";
		
		// Only the convenience-services address gets the city name, UTF-8 encoded, ahead of the
		// app version. Every other url gets just the version query. The POST body stays empty
		// because all parameters travel in the url.
		if (url.equals("http://www.cityportal.example/api/convenience_services")) {
			url += ("?city_name=" + URLEncoder.encode(cityname, "utf-8") + "&paltform=" + SmartCityApplication.appVersion);
		} else {			
			url += "?paltform=" + SmartCityApplication.appVersion;
		}
		
		String resultString = NetUtils.postRequest(url, param);
		
		if (resultString == null || resultString.length() == 0) {
			return apps;
		}
		
		JSONObject responseJson = new JSONObject(resultString);
		int code = responseJson.getInt("retcode");
		
		if (code != 1) {	// 功能不可用
			return apps;
		}
		
		JSONArray dataJsonArray = responseJson.getJSONArray("data");
		if (dataJsonArray == null) {	// 无数据
			return apps;
		}else {
			if (dataJsonArray.length() == 0) {
				return apps;
			}
		}
		
		// Each map copies the caller's categoryId and categoryName into app_id and app_name, so
		// every entry carries its category, while the server's id and title go under id and name.
		// The JSON api field is stored under "source" and the JSON source field under
		// "source_url".
		apps = new ArrayList();
		for (int i = 0; i < dataJsonArray.length(); i++) {
			JSONObject appJsonObject = dataJsonArray.getJSONObject(i);
			int appID = appJsonObject.getInt("id");
			String appName = appJsonObject.getString("title");
			String appUrl = appJsonObject.getString("icon");
			
			// api, type and source are optional: a missing or mistyped value leaves "" or 0. A
			// missing id, title or icon throws JSONException out of the whole call.
			String api_source_url = "";
			try {
				api_source_url = appJsonObject.getString("api");
			} catch (Exception e) {}
			int isRemote = 0;
			String source_url = "";
			
			try {
				isRemote = appJsonObject.getInt("type");
			} catch (Exception e) {}
			
			try {
				source_url = appJsonObject.getString("source");
			} catch (Exception e) {}
			
			Map app = new HashMap();
			app.put("app_id", categoryId);
			app.put("app_name", categoryName);
			app.put("id", appID);
			app.put("name", appName);
			app.put("thumb", appUrl);
			app.put("source", api_source_url);
			app.put("type", isRemote);
			app.put("source_url", source_url);
			
			apps.add(app);
		}
		
		return apps;
	}

	
	/*************************** 获取二级频道内容 *******************************************************/
	
	public Map getChannelDetail(int categoryID, String cityName, int appID) throws UnsupportedEncodingException, JSONException {
		// categoryID picks both the endpoint and the reply layout. With 0 it reads the life-detail
		// endpoint, where data.config is a JSON string parsed a second time and data.config_type
		// decides the result. With 1 it reads the detail endpoint and always treats data itself as
		// an app list. Any other id discards the config, so the result is type 3.
		Map channelDetail = new HashMap();
		int type = 0;
		
		String postParams = "city_name=" + URLEncoder.encode(cityName, "utf-8") + "&channel_id=" + appID;
		String resultString = null;
		if (categoryID == 0) {
			String url = "http://www.cityportal.example/api/channel/get_life_detail";
			resultString = NetUtils.postRequest(url, postParams);
		}else {
			String url = "http://www.cityportal.example/api/channel/get_detail";
			resultString = NetUtils.postRequest(url, postParams);
		}
		
		if (resultString == null || resultString.length() == 0) {
			return null;
		}
		
		JSONObject responseJson = new JSONObject(resultString);
		int code = responseJson.getInt("retcode");
		
		if (code != 1) {	// 功能不可用
			return null;
		}
		
		JSONObject dataJsonObject = responseJson.getJSONObject("data");
		JSONObject configJsonObject = dataJsonObject;
		
		if (categoryID == 0) {
			type = dataJsonObject.getInt("config_type");	// 无配置或只有一个应用或关联到其它应用
			String config = dataJsonObject.getString("config");
			configJsonObject = new JSONObject(config);			
		}else if(categoryID != 1) {
			configJsonObject = null;
		}

		// In the result, type 1 holds a list of AppLaunchInfo under "data", 2 holds one
		// AppLaunchInfo, and 3 carries no data. Example: categoryID 0 with config_type 2 gives
		// {type:2, data:info}, and config_type 0 gives {type:3}. For categoryID 1 the local type
		// stays 0, so each AppLaunchInfo is built with type 0 while the map says 1.
		if (categoryID == 1 || type == 1) {
			List apps = new ArrayList();
			
			if (configJsonObject != null) {
				JSONArray appArrayJson = configJsonObject.getJSONArray("app");
				
				if (appArrayJson != null) {
					for (int i = 0; i < appArrayJson.length(); i++) {
						JSONObject appJsonObject = (JSONObject)appArrayJson.get(i);
						String appItemID = appJsonObject.getString("id");
						String appName = appJsonObject.getString("app_name");
						String appIconUrl = appJsonObject.getString("app_icon");
						String appSourceUrl = appJsonObject.getString("app_source");
						String appType = appJsonObject.getString("app_type");
						
						String appDetailID = "";
						String appData = "";
						
						// An app without app_detail, or with an incomplete one, keeps "" for the
						// detail id and data instead of failing; a missing required app field
						// still throws.
						try {
							JSONObject appDetailJsonObject = appJsonObject.getJSONObject("app_detail");
							appDetailID = appDetailJsonObject.getString("id");
							appData = appDetailJsonObject.getString("app_data");
						} catch (Exception e) {}
						
						AppLaunchInfo appInfo = new AppLaunchInfo(type, appItemID, appName, appIconUrl, appType, appSourceUrl, appDetailID, appData);
						
						
						// Entries whose AppLaunchInfo reports valid as false are dropped, so the
						// list can be shorter than the app array, or empty.
						if (appInfo.valid) {
							apps.add(appInfo);
						}
					}
				}
				
				channelDetail.put("type", 1);
				channelDetail.put("data", apps);
			}
		}else if(type == 2){
			// Reached only for categoryID 0 with config_type 2, where config was parsed; url_type,
			// url and title are all required.
			String url_type = configJsonObject.getString("url_type");
			String url = configJsonObject.getString("url");
			String title = configJsonObject.getString("title");
			
			AppLaunchInfo appInfo = new AppLaunchInfo(type, url, title, url_type);

			channelDetail.put("type", type);
			channelDetail.put("data", appInfo);
		}else {	// 功能关闭
			channelDetail.put("type", 3);
		}	
		
		return channelDetail;
	}
	
	/*************************** 上传充值记录 *******************************************************/
    public String uploadPayRecord(int userId, String thirdAcc, String money, String payWay) {
        // Returns the raw reply unparsed, without checking retcode; all four values are appended
        // to the body as given, without URL encoding.
        String url = "http://www.cityportal.example/api/pay_rec/upt_rec";
        String send_param = "user_id=" + userId + "&third_acc=" + thirdAcc + "&pay_amount=" + money + "&type=" + payWay;
        String resultString = NetUtils.postRequest(url, send_param);

        return resultString;
    }
	
    
	
	/************************************  周边活动相关接口  ****************************************************/
    //获取活动信息
	public List getPromotions(String cityName) throws JSONException {
		// Returns null when retcode is not 1, otherwise one map per promotion holding the string
		// id, title, icon, and source taken from the JSON api field. A non-JSON reply throws
		// JSONException.
		String url = "http://www.cityportal.example/api/get_promotions";
		String param = "city_name=" + URLEncoder.encode(cityName);
		String resultString = NetUtils.postRequest(url, param);
		
		JSONObject responseJson = new JSONObject(resultString);
		int code = responseJson.getInt("retcode");
		List promotions = null;
		
		if (code != 1) {
			return promotions;
		}
		
		JSONArray arrayJson = responseJson.getJSONArray("data");
		if (arrayJson == null) {
			return promotions;
		}
		
		promotions = new ArrayList();
		
		for (int i = 0; i < arrayJson.length(); i++) {
			Map promotion = new HashMap();
			JSONObject promotionJson = arrayJson.getJSONObject(i);
			String promotionId = promotionJson.getString("id");
			// The parsed integer is discarded, so this only checks the id: a non-numeric id throws
			// NumberFormatException out of the method, while the map keeps the original string.
			Integer.valueOf(promotionId).intValue();
			String title = promotionJson.getString("title");
			String iconUrl = promotionJson.getString("icon");
			String source = promotionJson.getString("api");
			
			promotion.put("id", promotionId);
			promotion.put("title", title);
			promotion.put("source", source);
			promotion.put("icon", iconUrl);
			promotions.add(promotion);
		}
		
		return promotions;
	}
	
	/********************** 热线电话    获取热线号码列表  *********************************************************/
	//cid 父级分类的id  -1表示搜索模式  last_id 最后显示的数据的id
    //获取热线号码
	public List getPhoneNumbers(String categoryId, String lastId) throws JSONException {
		// Returns one page of entries for a category, each a ComplaintItem built from id, title,
		// phone_number, address and description in that order. Returns null when retcode is not 1,
		// and throws JSONException if any of the five fields is missing.
		String url = "http://www.cityportal.example/api/get_phone_number_list";
		String param = "cid=" + categoryId + "&last_id=" + lastId;
		String resultString = NetUtils.postRequest(url, param);
		
		JSONObject responseJson = new JSONObject(resultString);
		int code = responseJson.getInt("retcode");
		List phoneNumbers = null;
		
		if (code != 1) {
			return phoneNumbers;
		}
		
		JSONArray arrayJson = responseJson.getJSONArray("data");
		if (arrayJson == null) {
			return phoneNumbers;
		}
		
		phoneNumbers = new ArrayList();
		
		for (int i = 0; i < arrayJson.length(); i++) {
			JSONObject phoneNumberJson = arrayJson.getJSONObject(i);
			
			String id = phoneNumberJson.getString("id");
			String title = phoneNumberJson.getString("title");
			String phoneNumber = phoneNumberJson.getString("phone_number");
			String address = phoneNumberJson.getString("address");
			String description = phoneNumberJson.getString("description");
			
			ComplaintItem complaint = new ComplaintItem(id, title, phoneNumber, address, description);
			
			phoneNumbers.add(complaint);
		}
		
		return phoneNumbers;
	}
	
	public List searchPhoneNumbers(String keyword, String paging) throws JSONException {
		// Uses the same endpoint as getPhoneNumbers with cid fixed to -1 and the encoded keyword
		// added. paging is sent as last_id, and the reply is read exactly as in getPhoneNumbers.
		String url = "http://www.cityportal.example/api/get_phone_number_list";
		String param = "cid=-1&last_id=" + paging + "&keyword="+URLEncoder.encode(keyword);
		String resultString = NetUtils.postRequest(url, param);

		JSONObject responseJson = new JSONObject(resultString);
		int code = responseJson.getInt("retcode");
		List phoneNumbers = null;

		if (code != 1) {
			return phoneNumbers;
		}

		JSONArray arrayJson = responseJson.getJSONArray("data");
		if (arrayJson == null) {
			return phoneNumbers;
		}

		phoneNumbers = new ArrayList();

		for (int i = 0; i < arrayJson.length(); i++) {
			JSONObject phoneNumberJson = arrayJson.getJSONObject(i);

			String id = phoneNumberJson.getString("id");
			String title = phoneNumberJson.getString("title");
			String phoneNumber = phoneNumberJson.getString("phone_number");
			String address = phoneNumberJson.getString("address");
			String description = phoneNumberJson.getString("description");

			ComplaintItem complaint = new ComplaintItem(id, title, phoneNumber, address, description);

			phoneNumbers.add(complaint);
		}

		return phoneNumbers;
	}

	public Map getWifiApplyStatus(String cardID){
		// Builds a map keyed Apply, Unconnect and Connected. Each value is a WifiStatusText built
		// as (title, subtitle, content), the reverse of the order the fields are read. A missing
		// section or field is caught as JSONException and gives null, as does any retcode other
		// than 1.
		String url = wifiInformationUrl+cardID;
		String response = NetUtils.postRequest(url, "");
		try {
			JSONObject responseJson = new JSONObject(response);
			// retcode goes through toString and parseInt, so both 1 and "1" count as success; a
			// non-integer retcode raises NumberFormatException, which is not caught here.
			Integer res = Integer.parseInt(responseJson.get("retcode").toString());
			if (res==1){
				JSONObject data = responseJson.getJSONObject("data");
				String status = data.get("status").toString();
				JSONObject description = data.getJSONObject("description");

				JSONObject apply = description.getJSONObject("apply");
				String applyContent = apply.getString("content");
				String applySubTitle = apply.getString("subtitle");
				String applyTitle = apply.getString("title");
				JSONObject connected = description.getJSONObject("connected");
				String connectedContent = connected.getString("content");
				String connectedSubTitle = connected.getString("subtitle");
				String connectedTitle = connected.getString("title");
				JSONObject unconnect = description.getJSONObject("unconnect");
				String unconnectContent = unconnect.getString("content");
				String unconnectSubTitle = unconnect.getString("subtitle");
				String unconnectTitle = unconnect.getString("title");

				WifiStatusText wifiStatusInformationApply = new WifiStatusText(
						applyTitle,applySubTitle,applyContent);
				WifiStatusText wifiStatusInformationConnected = new WifiStatusText(
						connectedTitle,connectedSubTitle,connectedContent);
				WifiStatusText wifiStatusInformationUnconnect = new WifiStatusText(
						unconnectTitle,unconnectSubTitle,unconnectContent);

				Map informationMap = new HashMap();
				informationMap.put("Apply",wifiStatusInformationApply);
				informationMap.put("Unconnect",wifiStatusInformationUnconnect);
				informationMap.put("Connected",wifiStatusInformationConnected);
				return informationMap;
			}
		} catch (JSONException e) {
			return null;
		}

		return null;
	}

	public WifiCardAccount reapplyWifiCard(String oldWifiCardID, String version) {
		WifiCardAccount cardAccount = null;
		// The old card number travels as the device_id field, and version extends reapplyUrl.
		// Unlike activateWifiCard, every exception is caught here and yields null, including a
		// non-JSON reply or a missing card field.
		String param="device_id="+oldWifiCardID;
		int status = 0;
		String statusMSg = null;
		String url = reapplyUrl+version;
		String response = NetUtils.postRequest(url, param);
		try {
			JSONObject responseJSONObject = new JSONObject(response);
			int retcode = responseJSONObject.getInt("retcode");
			if (retcode == 1) {
				JSONObject dataJSONObject = responseJSONObject.getJSONObject("data");
				 status = dataJSONObject.getInt("status");
				 statusMSg = dataJSONObject.getString("statusMsg");
				JSONObject cardIDJson = dataJSONObject.getJSONObject("card");
				if(cardIDJson==null) { // 可用上网账号个数为0
					return null;
				}else{
					String card_id = cardIDJson.getString("number");
					String card_pw = cardIDJson.getString("password");
					String card_duration = cardIDJson.getString("duration");
					String card_used = cardIDJson.getString("used");
					List<String> message = new ArrayList<String>();
					try {
						JSONArray messageJson = dataJSONObject.getJSONArray("message");
						for (int i = 0; i < messageJson.length(); i++) {
							message.add(messageJson.getJSONObject(i).getString("msg"));
						}
					} catch (Exception ex) {}
					cardAccount = new WifiCardAccount(status, card_id, card_pw, card_duration, card_used);
					cardAccount.setStatusMsg(statusMSg);
					// 只取第二条提示信息
					JSONArray messageJSONArray = dataJSONObject.optJSONArray("message");
					// Only the entry at index 1 reaches setMessage, so a reply with fewer than two
					// messages leaves the message unset, and optString gives "" when that entry
					// lacks msg.
					if (messageJSONArray != null) {
						for (int i = 0; i < messageJSONArray.length(); i++) {
							if (1 == i) {
								JSONObject msg = messageJSONArray.optJSONObject(i);
								if (msg != null) {
									cardAccount.setMessage(msg.optString("msg"));
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			cardAccount = null;
		}
		return cardAccount;
	}
}
