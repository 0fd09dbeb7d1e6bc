/*
 * Wraps the city portal's HTTP endpoints. Each public method builds a query string or parameter
 * map, sends it through the static NetUtils helpers, checks a numeric status field in the JSON
 * reply and turns the payload into app beans, maps or lists. getHomeData is the largest path: it
 * splits the home reply's data object into numbered sections and parses each in its own try block,
 * so a missing or malformed section is dropped without losing the others; it also writes a wifi
 * flag into SmartCityApplication. Callers reach the object through getInstance; the methods keep
 * no per-call state on it, and most of them report failure as null or false.
 */
package com.zalvafen.smartcity.api;

import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.bean.index.ActionTarget;
import com.zalvafen.smartcity.bean.index.AdItem;
import com.zalvafen.smartcity.bean.index.ArticleItem;
import com.zalvafen.smartcity.bean.index.ConfigItem;
import com.zalvafen.smartcity.bean.index.ContentItem;
import com.zalvafen.smartcity.bean.index.DurationItem;
import com.zalvafen.smartcity.bean.index.IndexAction;
import com.zalvafen.smartcity.bean.index.IndexEntry;
import com.zalvafen.smartcity.bean.index.IndexLeftMenuListDataStruct;
import com.zalvafen.smartcity.bean.index.IndexSection;
import com.zalvafen.smartcity.bean.index.MenuDetail;
import com.zalvafen.smartcity.bean.index.MenuEntry;
import com.zalvafen.smartcity.bean.index.ShopItem;
import com.zalvafen.smartcity.bean.index.TimestampedItem;
import com.zalvafen.smartcity.bean.index.TopicItem;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmartCityApi {

	/**
	 * Lazily created shared instance handed out by getInstance.
	 */
	private static SmartCityApi instance;

	private static NetUtils httpClient = null;

	/**
	 * Returns the one shared instance, creating it and the NetUtils helper the first time it is
	 * asked for; later calls return the same object.
	 */
	public static SmartCityApi getInstance() {
		if (instance == null) {
			instance = new SmartCityApi();
			httpClient = new NetUtils();
		}
		return instance;
	}

	// 默认取数，入口参数城市
	public IndexSection getHomeData(String cityname)
			throws UnsupportedEncodingException, JSONException {
		// Starts as an empty result. A section that fails to parse simply never calls its setter,
		// so callers may receive an IndexSection in which only some lists are filled.
		IndexSection dataStruct = new IndexSection();
		String strUrl = "http://www.cityportal.example/api/recommend/get_home_list";
		// The name goes straight into the query string, so it is percent-encoded as UTF-8 first;
		// for example a space becomes "+" and non-ASCII characters become %XX escapes.
		cityname = URLEncoder.encode(cityname, "utf-8");
		String strParams = "city_name=" + cityname
				+ "&today_news_activity=1&channel="
				+ SmartCityApplication.versionType;
		String json = NetUtils.get(strUrl, strParams);
		// A null or empty reply yields null, which callers can tell apart from a parsed reply
		// whose sections were all absent.
		if (json == null || json.length() <= 0) {
			return null;
		}
		JSONObject jsonObject = new JSONObject(json);
		// getInt throws JSONException when retcode is missing, and that reaches the caller through
		// the throws clause; only the value 1 counts as success.
		int nRetCode = jsonObject.getInt("retcode");

		if (nRetCode != 1) {
			return null;
		}
		// In org.json getJSONObject throws rather than returning null, so a reply without a data
		// object also ends in a JSONException to the caller.
		JSONObject jdatas = jsonObject.getJSONObject("data");
		if (jdatas != null) {
			JSONArray list;
			String newsTitle;

			// Section "16": each item's target_id string is trimmed before parsing, so " 42 "
			// gives 42; a non-numeric id throws and the outer catch drops the whole section.
			try {
				JSONObject newObj = jdatas.getJSONObject("16");
				list = newObj.getJSONArray("list");
				newsTitle = newObj.getString("title");
				if (list != null) {
					List<TimestampedItem> lst = new ArrayList<TimestampedItem>();
					for (int k = 0; k < list.length(); k++) {
						JSONObject mJsonObj = (JSONObject) list.get(k);
						int target_id = Integer.parseInt(mJsonObj.getString(
								"target_id").trim());
						String target_title = mJsonObj
								.getString("target_title");
						String target_summary = mJsonObj
								.getString("target_summary");
						String target_image = mJsonObj
								.getString("target_image");
						// The timestamp stays "" when target_options is absent, is not URL-encoded
						// JSON, or has no created key, because the inner catch swallows every
						// exception.
						String timestamp = "";
						try {
							String target_options = URLDecoder.decode(
									mJsonObj.getString("target_options"),
									"UTF-8");
							JSONObject jnewsOptions = new JSONObject(
									target_options);
							timestamp = jnewsOptions.getString("created");
						} catch (Exception e) {
						}
						lst.add(new TimestampedItem(target_id, target_title,
								target_summary, target_image, timestamp));
					}
					// The banner title and url are optional; without a config block both stay ""
					// and the list is still stored.
					String banner_title = "";
					String banner_url = "";
					try {
						JSONObject config = newObj.getJSONObject("config");
						banner_title = config.getString("title");
						banner_url = config.getString("url");
					} catch (Exception e) {
					}
					dataStruct.setNewsList(lst, newsTitle, banner_title, banner_url);
				}
			} catch (Exception e) {
			}

			// Section "2" is a list of typed items with numeric category and target ids, each
			// turned into a ContentItem.
			try {
				JSONObject ticketObj = jdatas.getJSONObject("2");
				list = ticketObj.getJSONArray("list");
				String ticketTitle = ticketObj.getString("title");
				String catid = "";
				String chl_id = "";
				if (list != null) {
					List<ContentItem> lst = new ArrayList<ContentItem>();
					for (int k = 0; k < list.length(); k++) {
						JSONObject mjson = (JSONObject) list.get(k);
						// The type defaults to 0 when the key is absent or not numeric, instead of
						// failing the item.
						int type = 0;
						try {
							String strtype = mjson.getString("type");
							type = Integer.parseInt(strtype);
						} catch (Exception e) {
						}
						String catidstr = mjson.getString("cat_id");
						int cat_id = Integer.parseInt(catidstr);
						int target_id = Integer.parseInt(mjson
								.getString("target_id"));

						String target_url = mjson.getString("target_url");
						String target_title = mjson.getString("target_title");
						String target_summary = mjson
								.getString("target_summary");
						String target_image = mjson.getString("target_image");
						// Only the encoding exception is caught here, so a malformed
						// target_options string or a missing created key throws JSONException to
						// the outer catch and the whole section is discarded, unlike section "16".
						String timestamp = "";
						try {
							String target_options = URLDecoder.decode(
									mjson.getString("target_options"), "UTF-8");
							JSONObject jnewsOptions = new JSONObject(
									target_options);
							timestamp = jnewsOptions.getString("created");
							// These two variables are overwritten on every item, so after the loop
							// they hold the values from the last item; with three items, the third
							// item's chl_id and category_id are kept, and "0" is used when that
							// item lacks them.
							chl_id = jnewsOptions.optString("chl_id", "0");
							catid = jnewsOptions.optString("category_id", "0");
						} catch (UnsupportedEncodingException e) {
						}

						lst.add(new ContentItem(type, cat_id, target_id,
								target_url, target_title, target_summary,
								target_image, timestamp));
					}
					dataStruct.setTicketList(lst, ticketTitle);
					dataStruct.ticketTitle = chl_id;
					dataStruct.lifeTitle = catid;
				}
			} catch (Exception e) {
			}
			// Section "13" has the same item shape as section "2" but without the type field,
			// producing ArticleItem entries.
			try {
				JSONObject weatherObj = jdatas.getJSONObject("13");
				list = weatherObj.getJSONArray("list");
				String weatherTitle = weatherObj.getString("title");
				String catid = "";
				String chl_id = "";
				if (list != null) {
					List<ArticleItem> lst = new ArrayList<ArticleItem>();
					for (int k = 0; k < list.length(); k++) {
						JSONObject mjson = (JSONObject) list.get(k);
						String catidstr = mjson.getString("cat_id");
						int cat_id = Integer.parseInt(catidstr);
						int target_id = Integer.parseInt(mjson
								.getString("target_id"));
						String target_url = mjson.getString("target_url");
						String target_title = mjson.getString("target_title");
						String target_summary = mjson
								.getString("target_summary");
						String target_image = mjson.getString("target_image");
						String timestamp = "";
						try {
							String target_options = URLDecoder.decode(
									mjson.getString("target_options"), "UTF-8");
							JSONObject jnewsOptions = new JSONObject(
									target_options);
							timestamp = jnewsOptions.getString("created");
							chl_id = jnewsOptions.optString("chl_id", "0");
							catid = jnewsOptions.optString("category_id", "0");
						} catch (UnsupportedEncodingException e) {
						}
						lst.add(new ArticleItem(cat_id, target_id, target_url,
								target_title, target_summary, target_image,
								timestamp));
					}
					dataStruct.setWeatherList(lst, weatherTitle);
					dataStruct.weatherTitle = chl_id;
					dataStruct.schoolTitle = catid;
				}
			} catch (Exception e) {
			}
			// Section "14" keeps target_id as a string and takes its timestamp from video_time
			// instead of created.
			try {
				JSONObject videoObj = jdatas.getJSONObject("14");
				list = videoObj.getJSONArray("list");
				String videoTitle = videoObj.getString("title");
				if (list != null) {
					List<DurationItem> lst = new ArrayList<DurationItem>();
					for (int k = 0; k < list.length(); k++) {

						JSONObject mjson = (JSONObject) list.get(k);
						String target_id = mjson.getString("target_id");
						String target_url = mjson.getString("target_url");
						String target_title = mjson.getString("target_title");
						String target_summary = mjson
								.getString("target_summary");
						String target_image = mjson.getString("target_image");
						String timestamp = "";
						try {
							String target_options = URLDecoder.decode(
									mjson.getString("target_options"), "UTF-8");
							JSONObject jnewsOptions = new JSONObject(
									target_options);
							timestamp = jnewsOptions.getString("video_time");
						} catch (UnsupportedEncodingException e) {
						}
						lst.add(new DurationItem(target_id, target_url,
								target_title, target_summary, target_image,
								timestamp));
					}
					dataStruct.setVideoList(lst, videoTitle);
				}
			} catch (Exception e) {
			}
			// Section "12" items carry a numeric type, a title, a preview image and URL-encoded
			// options; a non-numeric type aborts the section.
			try {
				JSONObject menuObj = jdatas.getJSONObject("12");
				list = menuObj.getJSONArray("list");
				String title = menuObj.getString("title");
				if (list != null) {
					List<ActionTarget> lst = new ArrayList<ActionTarget>();
					for (int k = 0; k < list.length(); k++) {
						JSONObject mjson = (JSONObject) list.get(k);
						String targetid = mjson.getString("type");
						int type = Integer.parseInt(targetid);
						String target_title = mjson.getString("title");
						String target_image = mjson.getString("preview");
						String options = "";

						// Only the encoding exception is handled here; a missing options key
						// throws JSONException and drops the whole section.
						try {
							options = URLDecoder.decode(
									mjson.getString("options"), "UTF-8");
						} catch (UnsupportedEncodingException e) {
						}

						lst.add(new ActionTarget(type, target_image,
								target_title, options));
					}
					dataStruct.setMenuList(lst, title);
				}
			} catch (Exception e) {

			}
			// Section "15" is a single featured object rather than a list. Type "1" and type "2"
			// build different MenuDetail forms, and any other type leaves the featured slot unset.
			try {
				JSONObject menuObj = jdatas.getJSONObject("15");
				String type = menuObj.getString("type");
				String target_id = menuObj.getString("target_id");
				String title = menuObj.getString("title");
				String summary = menuObj.getString("summary");
				String preview = menuObj.getString("preview");
				if (type.equals("1")) {
					// For type "1" the nesting is three levels of JSON held as strings: options
					// contains app_options, which contains android, and each level is parsed again
					// with new JSONObject.
					String options = menuObj.getString("options");
					JSONObject optionobj = new JSONObject(options);
					String app_options = optionobj.getString("app_options");
					JSONObject appOpionsObj = new JSONObject(app_options);
					String android = appOpionsObj.getString("android");
					JSONObject androidObj = new JSONObject(android);
					String isSolid = "1";
					String app_size = "";
					String app_version = "";
					String app_price = "";
					String app_pack = "";
					String app_boot = "";
					if (androidObj != null) {
						isSolid = "1";
						app_size = androidObj.getString("app_size");
						app_version = androidObj.getString("app_version");
						app_price = androidObj.getString("app_price");
						app_pack = androidObj.getString("app_pack");
						app_boot = androidObj.getString("app_boot");
					}
					// isSolid becomes "0" only when size, version and price are all empty; for
					// example size "", version "", price "" gives "0", while a version of "2.1"
					// alone gives "1".
					if ((app_size == null || app_size.isEmpty())
							&& (app_version == null || app_version.isEmpty())
							&& (app_price == null || app_price.isEmpty())) {
						isSolid = "0";
					} else {
						isSolid = "1";
					}
					dataStruct.setFeatured(new MenuDetail(type, target_id,
							title, summary, preview, isSolid, app_size,
							app_version, app_price, app_pack, app_boot));
				} else if (type.equals("2")) {
					String options = menuObj.getString("options");
					JSONObject optionobj = new JSONObject(options);
					String endTime = optionobj.getString("start_time");
					String startTime = optionobj.getString("end_time");
					dataStruct.setFeatured(new MenuDetail(type, target_id,
							title, summary, preview, endTime, startTime));
				}
			} catch (Exception e) {
			}
			// Section "18": unlike the other sections, setHeaderItems is called even when the list
			// is empty, so the header receives an empty list rather than nothing. target_options
			// is parsed as raw JSON here without URL-decoding.
			try {
				JSONObject headerObj = jdatas.getJSONObject("18");
				JSONArray headerList = headerObj.getJSONArray("list");
				List<IndexAction> lst = new ArrayList<IndexAction>();

				if (headerList != null && headerList.length() > 0) {
					for (int i = 0; i < headerList.length(); i++) {
						JSONObject jchildObj = headerList.getJSONObject(i);

						String target_title = jchildObj
								.getString("target_title");
						String target_options = jchildObj
								.getString("target_options");
						JSONObject jt_options = new JSONObject(target_options);

						int config_type = jt_options.getInt("config_type");
						String config = jt_options.getString("config");
						// This is the fallback when config_color is missing or not plain hex. The
						// string is parsed in base 16, so "FF8800" gives 16746496, while "#FF8800"
						// fails to parse and keeps the fallback.
						int config_color = 0x36A4D1;
						try {
							String configColorStr = jt_options
									.getString("config_color");
							config_color = Integer.parseInt(configColorStr, 16);
						} catch (Exception e) {

						}
						lst.add(new IndexAction(config_type, target_title,
								config_color, config));
					}
				}
				dataStruct.setHeaderItems(lst);
			} catch (Exception e) {

			}
			// Sections "21", "22" and "23" share one item shape and fill the first, second and
			// third button lists. getInt here also accepts numeric strings, but a value that is
			// not a number aborts the section.
			try {
				JSONObject indexBtnObject = jdatas.getJSONObject("21");
				list = indexBtnObject.getJSONArray("list");
				String title = indexBtnObject.getString("title");
				if (list != null) {
					List<IndexEntry> lst = new ArrayList<IndexEntry>();
					for (int k = 0; k < list.length(); k++) {
						JSONObject jchildObj = (JSONObject) list.get(k);
						int target_id = jchildObj.getInt("target_id");
						String target_image = jchildObj
								.getString("target_image");
						String target_title = jchildObj
								.getString("target_title");
						int type = jchildObj.getInt("type");
						lst.add(new IndexEntry(target_id, target_image,
								target_title, type));
					}
					dataStruct.setFirstButtonList(lst, title);
				}
			} catch (Exception e) {
			}
			try {
				JSONObject indexBtnObject = jdatas.getJSONObject("22");
				list = indexBtnObject.getJSONArray("list");
				String title = indexBtnObject.getString("title");
				if (list != null) {
					List<IndexEntry> lst = new ArrayList<IndexEntry>();
					for (int k = 0; k < list.length(); k++) {
						JSONObject jchildObj = (JSONObject) list.get(k);
						int target_id = jchildObj.getInt("target_id");
						String target_image = jchildObj
								.getString("target_image");
						String target_title = jchildObj
								.getString("target_title");
						int type = jchildObj.getInt("type");
						lst.add(new IndexEntry(target_id, target_image,
								target_title, type));
					}
					dataStruct.setSecondButtonList(lst, title);
				}
			} catch (Exception e) {
			}
			try {
				JSONObject indexBtnObject = jdatas.getJSONObject("23");
				list = indexBtnObject.getJSONArray("list");
				String title = indexBtnObject.getString("title");
				if (list != null) {
					List<IndexEntry> lst = new ArrayList<IndexEntry>();
					for (int k = 0; k < list.length(); k++) {
						JSONObject jchildObj = (JSONObject) list.get(k);
						int target_id = jchildObj.getInt("target_id");
						String target_image = jchildObj
								.getString("target_image");
						String target_title = jchildObj
								.getString("target_title");
						int type = jchildObj.getInt("type");
						lst.add(new IndexEntry(target_id, target_image,
								target_title, type));
					}
					dataStruct.setThirdButtonList(lst, title);
				}
			} catch (Exception e) {
			}
			// Section "1" has the same item shape as the button sections but produces TopicItem
			// entries for the topic list.
			try {
				JSONObject topicObj = jdatas.getJSONObject("1");
				list = topicObj.getJSONArray("list");
				String title = topicObj.getString("title");
				if (list != null) {
					List<TopicItem> lst = new ArrayList<TopicItem>();
					for (int k = 0; k < list.length(); k++) {
						JSONObject jchildObj = (JSONObject) list.get(k);
						int target_id = jchildObj.getInt("target_id");
						String target_image = jchildObj
								.getString("target_image");
						String target_title = jchildObj
								.getString("target_title");
						int type = jchildObj.getInt("type");
						lst.add(new TopicItem(target_id, target_image,
								target_title, type));
					}
					dataStruct.setTopicList(lst, title);
				}
			} catch (Exception e) {
			}
			// Section "19" is parsed exactly like section "13", including the last-item rule for
			// the channel and category ids.
			try {
				JSONObject hotelObj = jdatas.getJSONObject("19");
				list = hotelObj.getJSONArray("list");
				String hotelTitle = hotelObj.getString("title");
				String catid = "";
				String chl_id = "";
				if (list != null) {
					List<ArticleItem> lst = new ArrayList<ArticleItem>();
					for (int k = 0; k < list.length(); k++) {
						JSONObject mjson = (JSONObject) list.get(k);
						String catidstr = mjson.getString("cat_id");
						int cat_id = Integer.parseInt(catidstr);
						int target_id = Integer.parseInt(mjson
								.getString("target_id"));
						String target_url = mjson.getString("target_url");
						String target_title = mjson.getString("target_title");
						String target_summary = mjson
								.getString("target_summary");
						String target_image = mjson.getString("target_image");
						String timestamp = "";
						try {
							String target_options = URLDecoder.decode(
									mjson.getString("target_options"), "UTF-8");
							JSONObject jnewsOptions = new JSONObject(
									target_options);
							timestamp = jnewsOptions.getString("created");
							chl_id = jnewsOptions.optString("chl_id", "0");
							catid = jnewsOptions.optString("category_id", "0");
						} catch (UnsupportedEncodingException e) {
						}
						lst.add(new ArticleItem(cat_id, target_id, target_url,
								target_title, target_summary, target_image,
								timestamp));
					}
					dataStruct.setHotelList(lst, hotelTitle);
					dataStruct.travelTitle = chl_id;
					dataStruct.shopTitle = catid;
				}
			} catch (Exception e) {
			}
			// Section "20" repeats the section "19" parsing for the info list.
			try {
				JSONObject infoObj = jdatas.getJSONObject("20");
				list = infoObj.getJSONArray("list");
				String infoTitle = infoObj.getString("title");
				String catid = "";
				String chl_id = "";
				if (list != null) {
					List<ArticleItem> lst = new ArrayList<ArticleItem>();
					for (int k = 0; k < list.length(); k++) {
						JSONObject mjson = (JSONObject) list.get(k);
						String catidstr = mjson.getString("cat_id");
						int cat_id = Integer.parseInt(catidstr);
						int target_id = Integer.parseInt(mjson
								.getString("target_id"));
						String target_url = mjson.getString("target_url");
						String target_title = mjson.getString("target_title");
						String target_summary = mjson
								.getString("target_summary");
						String target_image = mjson.getString("target_image");
						String timestamp = "";
						try {
							String target_options = URLDecoder.decode(
									mjson.getString("target_options"), "UTF-8");
							JSONObject jnewsOptions = new JSONObject(
									target_options);
							timestamp = jnewsOptions.getString("created");
							chl_id = jnewsOptions.optString("chl_id", "0");
							catid = jnewsOptions.optString("category_id", "0");
						} catch (UnsupportedEncodingException e) {
						}
						lst.add(new ArticleItem(cat_id, target_id, target_url,
								target_title, target_summary, target_image,
								timestamp));
					}
					dataStruct.setInfoList(lst, infoTitle);
					dataStruct.newsTitle = chl_id;
					dataStruct.serviceTitle = catid;
				}
			} catch (Exception e) {
			}
			// Section "25" has no title; each item's target_options string is stored as received,
			// without decoding or parsing.
			try {
				JSONObject tbg = jdatas.getJSONObject("25");
				list = tbg.getJSONArray("list");
				if (list != null) {
					List<ConfigItem> lst = new ArrayList<ConfigItem>();
					for (int k = 0; k < list.length(); k++) {
						JSONObject mjson = (JSONObject) list.get(k);
						String target_image = mjson.getString("target_image");
						String target_title = mjson.getString("target_title");
						String target_options = mjson
								.getString("target_options");
						lst.add(new ConfigItem(target_title, target_image,
								target_options));
					}
					dataStruct.setBackgroundList(lst);
				}
			} catch (Exception e) {
			}
			// Section "24" items need an integer target_id; one bad id drops the whole gift list.
			try {
				JSONObject giftObj = jdatas.getJSONObject("24");
				list = giftObj.getJSONArray("list");
				String giftTitle = giftObj.getString("title");
				if (list != null) {
					List<ShopItem> lst = new ArrayList<ShopItem>();
					for (int k = 0; k < list.length(); k++) {
						JSONObject mjson = (JSONObject) list.get(k);
						String target_image = mjson.getString("target_image");
						String target_title = mjson.getString("target_title");
						int target_id = mjson.getInt("target_id");
						lst.add(new ShopItem(target_title, target_image,
								target_id));
					}
					dataStruct.setGiftList(lst, giftTitle);
				}
			} catch (Exception e) {
			}
			// Section "0" updates the shared static SmartCityApplication.wifiStatus: is_disabled 1
			// sets it to 0, and any other value sets it to 1. If the section is missing, the
			// previous value is left untouched.
			try {
				JSONObject perm = jdatas.getJSONObject("0");
				JSONObject chinanet_wifi = perm.getJSONObject("chinanet_wifi");
				int nIsDisabled = chinanet_wifi.getInt("is_disabled");

				if (nIsDisabled == 1) {
					SmartCityApplication.wifiStatus = 0;
				} else {
					SmartCityApplication.wifiStatus = 1;
				}
			} catch (Exception e) {
			}
		}
		// Returned even when every section failed, as long as retcode was 1 and data existed.
		return dataStruct;
	}

	/**
	 * Fetches the city's channel menus, with the user's saved layout when a user id is given. It
	 * builds one IndexLeftMenuListDataStruct per channel, holding a MenuEntry for each submenu
	 * item whose type is recognised.
	 */
	public ArrayList getCustomMenus(String cityname, String muserId,
			double lat, double lon) throws UnsupportedEncodingException,
			JSONException {
		ArrayList json_menus = null;
		String json;
		// A null id, an empty id and the string "1000" are all treated as having no user, so
		// muser_id is left out of the POST.
		if (muserId == null || muserId.compareTo("1000") == 0
				|| muserId.compareTo("") == 0) {
			String strPostUrl = "http://www.cityportal.example/api/channel/get_cust_list";
			// POST visitor's city, without muser_id
			String strPostParams = "city_name=" + cityname + "&lat=" + lat
					+ "&lon=" + lon + "&channel="
					+ SmartCityApplication.versionType;
			json = NetUtils.postRequest(strPostUrl, strPostParams);
		} else {
			String strPostUrl = "http://www.cityportal.example/api/channel/get_cust_list";
			// POST muser's city, need muser_id
			String strPostParams = "muser_id=" + muserId + "&city_name="
					+ cityname + "&lat=" + lat + "&lon=" + lon + "&channel="
					+ SmartCityApplication.versionType;
			json = NetUtils.postRequest(strPostUrl, strPostParams);
		}
		if (json == null || json.length() <= 0) {
			return null;
		}
		JSONObject jsonObject = new JSONObject(json);
		if (jsonObject == null) {
			return null;
		}
		int nRetCode = jsonObject.getInt("retcode");
		if (nRetCode == 1) {
			JSONArray jdatas = jsonObject.getJSONArray("data");
			// An empty data array is reported as null, the same as a failed request.
			if (jdatas != null && (jdatas.length() != 0)) {
				json_menus = new ArrayList();
				// Any bad value inside a channel, such as a non-numeric channel_id, throws out of
				// the whole method instead of skipping that channel, unlike getHomeData's
				// per-section catches.
				for (int i = 0; i < jdatas.length(); i++) {
					JSONObject menu_data = jdatas.getJSONObject(i);
					// category_type stays -1 when the channel has no such key.
					int category_type = -1;
					try {
						category_type = menu_data.getInt("category_type");
					} catch (JSONException e1) {
						;
					}
					String channel_icon = menu_data.get("channel_icon")
							.toString();
					// The channel name arrives URL-encoded; for example "a%20b" decodes to "a b".
					String channel_name = URLDecoder.decode(
							menu_data.getString("channel_name"), "UTF-8");
					int nChannelId = Integer.parseInt(menu_data
							.getString("channel_id"));
					String options_config = menu_data.getString("options");
					Integer.parseInt(menu_data.getString("order"));
					JSONArray jMenuItem = menu_data.getJSONArray("submenu");
					List<MenuEntry> menuItem = new ArrayList<MenuEntry>();
					if (jMenuItem != null) {
						// Each submenu's config is a JSON string. The numeric type decides which
						// config keys are read and which MenuEntry constructor is used; items of
						// any type other than 1 to 8 are skipped silently.
						for (int j = 0; j < jMenuItem.length(); j++) {
							JSONObject mjson = jMenuItem.getJSONObject(j);
							String title = URLDecoder.decode(
									mjson.getString("title"), "UTF-8");
							int type = Integer.parseInt(mjson
									.getString("type"));
							String config = mjson.getString("config");
							JSONObject jconfig = new JSONObject(config);
							if (type == 1) {
								int id = Integer.parseInt(jconfig
										.getString("id"));
								int subId = 0;
								// An empty options value arrives as the literal text "[]" (an
								// empty array), while a filled one is an object, so the string is
								// compared before parsing; sub_id defaults to "0".
								if (!jconfig.getString("options").equals("[]")) {
									JSONObject joption = jconfig
											.getJSONObject("options");
									String strSubId = joption.optString(
											"sub_id", "0");
									subId = Integer.parseInt(strSubId);
								}
								menuItem.add(new MenuEntry(title, type, id,
										subId));
							} else if (type == 2) {

								String url = jconfig.getString("url");
								menuItem.add(new MenuEntry(title, type, url));
							} else if (type == 3) {
								// Activity types 1 and 4 carry a numeric id that is stored as text
								// (id 57 becomes "57"), and type 4 also reads a login flag; type 2
								// carries a url. Any other activity type keeps strId "" and
								// loginSearch 0.
								int activityType = Integer.parseInt(jconfig
										.getString("activity_type"));
								String strId = "";
								int loginSearch = 0;
								if (activityType == 1) {
									JSONObject jactivity = jconfig
											.getJSONObject("activity_config");

									int id = jactivity.getInt("id");

									strId = id + "";

								} else if (activityType == 2) {
									JSONObject jactivity = jconfig
											.getJSONObject("activity_config");
									strId = jactivity.getString("url");
								} else if (activityType == 4) {
									JSONObject jactivity = jconfig
											.getJSONObject("activity_config");

									int id = jactivity.getInt("id");
									loginSearch = jactivity.getInt("login");

									strId = id + "";

								}
								menuItem.add(new MenuEntry(title, type,
										activityType, loginSearch, strId));
							} else if (type == 4) {
								// Types 4, 7 and 8 all need only a numeric id and pass 0 as the
								// second number.
								int id = Integer.parseInt(jconfig
										.getString("id"));
								menuItem.add(new MenuEntry(title, type, id, 0));
							} else if (type == 6) {
								String strApi = jconfig.getString("api");
								String strTitle = jconfig.getString("title");
								menuItem.add(new MenuEntry(title, type, strApi,
										strTitle));

							} else if (type == 5) {
								int app_id = Integer.parseInt(jconfig
										.getString("app_id"));
								int search_list = Integer.parseInt(jconfig
										.getString("app_type"));
								String app_source = jconfig
										.getString("app_source");

								String id = "";
								String api = "";
								String tag = "";
								int nId = 0;
								// For type 5, nId, api and tag keep 0, "" and "" when options is
								// "[]"; when options is filled, api and title must be present or
								// the call fails.
								if (!jconfig.getString("options").equals("[]")) {
									JSONObject joption = jconfig
											.getJSONObject("options");
									id = joption.optString("id", "0");
									nId = Integer.parseInt(id);
									api = joption.getString("api");
									tag = joption.getString("title");
								}
								menuItem.add(new MenuEntry(title, type, app_id,
										search_list, app_source, nId, api, tag));
							} else if (type == 7) {
								int id = Integer.parseInt(jconfig
										.getString("id"));
								menuItem.add(new MenuEntry(title, type, id, 0));
							} else if (type == 8) {
								int id = Integer.parseInt(jconfig
										.getString("id"));
								menuItem.add(new MenuEntry(title, type, id, 0));
							}

						}
					}
					json_menus.add(new IndexLeftMenuListDataStruct(
							channel_name, nChannelId, channel_icon, 1,
							category_type, options_config, menuItem));
				}
			} else {
				return null;
			}
		} else
			return null;

		return json_menus;
	}

	/**
	 * Sends the user id and the channel_ids text as given, without encoding. It returns true only
	 * when the reply parses and its retcode reads as "1".
	 */
	public boolean updateCustomMenus(int userId, String contents) {
		boolean isSuccess = false;
		String strUrl = "http://www.cityportal.example/api/upt_cust_menus";
		String strParams = "muser_id=" + userId + "&channel_ids=" + contents;
		String strRet = NetUtils.postRequest(strUrl, strParams);
		try {
			JSONObject jsonObject = new JSONObject(strRet);
			// Reading retcode through toString lets both a numeric 1 and the string "1" match.
			String nRetCode = jsonObject.get("retcode").toString();
			// The data value is read and not kept, so a reply without data throws JSONException
			// and the method returns false.
			jsonObject.get("data").toString();
			if (nRetCode.equals("1")) {
				isSuccess = true;
			}
		} catch (JSONException e) {
			isSuccess = false;
		}
		return isSuccess;

	}

	/**
	 * 更新推送状态
	 * 
	 * @param token
	 * @param status
	 * @return
	 * @throws JSONException
	 */
	public boolean updatePushStatus(String token, int status)
			throws JSONException {
		// Success here means a retcode other than 0 together with data 1 or 0; for example retcode
		// 1 with data 0 gives true, and retcode 0 gives false whatever data holds.
		boolean isSuccess = false;

		String strUrl = "http://www.cityportal.example/api/update_push_status";
		String strParams = "token=" + token + "&status=" + status;
		String json;
		json = NetUtils.postRequest(strUrl, strParams);
		if (json == null) {
			return isSuccess;
		}
		JSONObject jsonObject = new JSONObject(json);
		int nRetCode = jsonObject.getInt("retcode");
		if (nRetCode != 0) {
			int nRet = jsonObject.getInt("data");
			if (1 == nRet || 0 == nRet) {
				isSuccess = true;
			}
		}
		return isSuccess;
	}

	/**
	 * 上传DeviceToken
	 * 
	 * @param token
	 * @param cityName
	 * @return
	 * @throws JSONException
	 */
	public boolean sendDeviceToken(String token, String cityName)
			throws JSONException {
		boolean isSuccess = false;
		String json;
		String strPostUrl = "http://www.cityportal.example/api/send_device_token";
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		// This single-argument URLEncoder.encode overload uses the platform's default charset
		// instead of an explicit UTF-8.
		params.put("city_name", URLEncoder.encode(cityName));
		params.put("platform", "2");

		// The parameters go as a map through postMapSigned rather than as a hand-built query
		// string.
		json = NetUtils.postMapSigned(strPostUrl, params);
		if (json == null) {
			return isSuccess;
		}
		JSONObject jsonObject = new JSONObject(json);
		int nRetCode = jsonObject.getInt("retcode");
		// Success means a retcode other than 0 together with data 1 or -1.
		if (nRetCode != 0) {
			int nRet = jsonObject.getInt("data");
			if (1 == nRet || -1 == nRet) {
				isSuccess = true;
			}
		}
		return isSuccess;
	}

	public ArrayList getChannelList(String cityname)
			throws JSONException {
		// Stays null when retcode is not 1, so that case also returns null, as does an empty data
		// array.
		ArrayList arylstChannels = null;
		String strPostUrl = "http://www.cityportal.example/api/channel/get_all_list";
		String strPostParams = "city_name=" + cityname;
		String json = NetUtils.postRequest(strPostUrl, strPostParams);
		if (json == null || json.length() <= 0) {
			return null;
		}
		JSONObject jsonObject = new JSONObject(json);
		if (jsonObject == null) {
			return null;
		}
		int nRetCode = jsonObject.getInt("retcode");
		if (nRetCode == 1) {
			JSONArray jdatas = jsonObject.getJSONArray("data");
			if (jdatas == null || (jdatas.length() == 0)) {
				return null;
			}
			arylstChannels = new ArrayList();
			for (int i = 0; i < jdatas.length(); i++) {
				JSONObject menu_data = jdatas.getJSONObject(i);
				String channel_icon = menu_data.get("channel_icon").toString();
				// solidify is read as text and attached with setLabel; channel_name is used as
				// received, without URL-decoding.
				String solidify = menu_data.get("solidify").toString();

				String channel_urlneed = menu_data.getString("channel_name");
				IndexLeftMenuListDataStruct tmp = new IndexLeftMenuListDataStruct(
						channel_urlneed, Integer.parseInt(menu_data.getString(
								"channel_id").toString()), channel_icon, 1);
				tmp.setLabel(solidify);
				arylstChannels.add(tmp);
			}
		}
		return arylstChannels;
	}

	/**
	 * Queries a separate weather service whose success value is state 0, not retcode 1. It returns
	 * a map with keys back, figure, temp, weather_bound, date, fx and AQI, or null.
	 */
	public HashMap getWeather(String cityname, String sign)
			throws UnsupportedEncodingException, JSONException {
		HashMap weather = null;
		String json = null;
		String strFengJing;
		String strUrl = "http://203.0.113.10/Services/Weather.ashx";
		String strParams = "action=" + "1" + "&city=" + URLEncoder.encode(cityname, "utf-8")+ "&sign="+URLEncoder.encode(sign, "utf-8");
		json = NetUtils.get(strUrl, strParams);
		if (json == null) {
			return null;
		}
		JSONObject jsonObject = new JSONObject(json);
		int nState = jsonObject.getInt("state");
		if (nState == 0) {
			String data = jsonObject.getString("data");
			if (data == null || data.isEmpty()) {
				return null;
			}
			// The data field is itself a JSON document held as a string, so it is parsed a second
			// time.
			JSONObject jdatas = new JSONObject(data);
			if (jdatas != null) {
				String week = jdatas.getString("week1");
				jdatas.getString("temp1");
				String strDate = jdatas.getString("date");// 日期
				if (strDate != null && strDate != "") {
					// Everything up to and including the first hyphen is dropped, so a three-part
					// year-month-day value keeps only its month-day part; a value without a hyphen
					// is kept whole.
					int nPos = strDate.indexOf("-");
					if (nPos != -1) {
						strDate = strDate.substring(nPos + 1);
					}
				}
				String temperature = jdatas.getString("temp");
				// The degree sign and surrounding spaces are stripped, so "23℃ " becomes "23".
				temperature = temperature.replace("℃", "");
				temperature = temperature.trim();
				String weather_bound = jdatas.getString("weather1");
				String fx = jdatas.getString("fx1") + jdatas.getString("fl1");
				String fl = "湿度" + jdatas.getString("sd");
				String AQI = jdatas.getString("aqi");
				String strTime = jdatas.getString("time");
				String strRumor = jdatas.getString("figure1");
				// Times are compared as strings, which orders correctly for zero-padded "HH:mm"
				// values. Only times strictly between 06:00 and 18:00 pick the _0 background; for
				// example "12:30" gives _0, and "06:00" or "21:15" give _1.
				if (strTime.compareTo("06:00") > 0
						&& strTime.compareTo("18:00") < 0) {
					strFengJing = "http://203.0.113.10/widget/img/bg_fengjing_small/"
							+ strRumor + "_0.jpg";
				} else {
					strFengJing = "http://203.0.113.10/widget/img/bg_fengjing_small/"
							+ strRumor + "_1.jpg";
				}
				String figure = jdatas.getString("img1");
				figure = "http://203.0.113.10/" + figure;
				weather = new HashMap();
				weather.put("back", strFengJing);
				weather.put("figure", figure);
				weather.put("temp", temperature);
				weather.put("weather_bound", weather_bound);
				weather.put("date", strDate + " " + week);
				weather.put("fx", fx + " " + fl);
				weather.put("AQI", AQI);
			}
		}
		return weather;
	}

	/**
	 * Each city becomes a map with cid, city_name and city_code, the last taken from
	 * three_character_code. A retcode other than 1 returns null, and an empty data array returns
	 * an empty list.
	 */
	public List getCityList() throws JSONException {
		List citys = new ArrayList();
		String strPostUrl = "http://www.cityportal.example/api/get_city_list";
		String strPostParams = "";
		String json = null;
		json = NetUtils.get(strPostUrl, strPostParams);
		JSONObject jsonObject = new JSONObject(json);
		int nRetCode = jsonObject.getInt("retcode");
		if (nRetCode == 1) {
			JSONArray jdatas = jsonObject.getJSONArray("data");
			for (int i = 0; i < jdatas.length(); i++) {
				Map city = new HashMap();
				JSONObject jsonCity = (JSONObject) jdatas.get(i);
				int cid = jsonCity.getInt("cid");
				String city_name = jsonCity.getString("city_name");
				String city_code = jsonCity.getString("three_character_code");
				city.put("cid", cid);
				city.put("city_name", city_name);
				city.put("city_code", city_code);
				citys.add(city);
			}
		} else {
			return null;
		}
		return citys;
	}

	public ArrayList getAds(String cityName)
			throws UnsupportedEncodingException {
		// retAds is never assigned, so every failure path, including the catch below, returns
		// null. Success returns tmpAds, which may be empty.
		ArrayList retAds = null;
		ArrayList tmpAds = new ArrayList();
		String strUrl = "http://www.cityportal.example/api/client_config/ads";
		cityName = URLEncoder.encode(cityName, "utf-8");
		String strParams = "city_name=" + cityName;
		String json = NetUtils.get(strUrl, strParams);
		if (json == null) {
			return retAds;
		}
		try {
			JSONObject jsonObject = new JSONObject(json);
			int nRetCode = jsonObject.getInt("retcode");
			if (nRetCode != 1) {
				return retAds;
			}
			JSONArray jdatas = jsonObject.getJSONArray("data");
			for (int i = 0; i < jdatas.length(); i++) {
				JSONObject jad = jdatas.getJSONObject(i);
				String adTitle = jad.getString("title");
				String adPreview = jad.getString("preview");
				// Each ad's config is a JSON string holding the target url, so it is parsed again.
				// A missing url throws, and the catch turns the whole result into null.
				String adConfig = jad.getString("config");
				JSONObject jConfig = new JSONObject(adConfig);
				String adUrl = jConfig.getString("url");
				tmpAds.add(new AdItem(adTitle, adPreview, adUrl));
			}
			return tmpAds;
		} catch (Exception e) {

		}
		return retAds;
	}
	
	
}
