/*
 * Fetches community content, column trees, carousel slides and merchant data from three remote
 * HTTP services, and turns the JSON replies into app bean objects or plain lists and maps.
 * Merchant calls are GETs and treat a retcode of 1 as success. Content-platform calls build a
 * parameter map, Base64-encode its toString form, send it through NetUtils.postGzip and
 * Base64-decode the reply before parsing, treating a Status of 200 as success. The nearby and
 * recommended merchant queries read the current longitude and latitude from the UserSession
 * singleton. Every status-checking method returns null on a failure code, while JSON errors
 * propagate to the caller as JSONException.
 */
package com.zalvafen.smartcity.api;

import android.util.Base64;

import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.trans.LocationPoint;
import com.zalvafen.smartcity.third.community.bean.CarouselItem;
import com.zalvafen.smartcity.third.community.bean.ChannelInfo;
import com.zalvafen.smartcity.third.community.bean.ColumnItem;
import com.zalvafen.smartcity.third.community.bean.ContentItem;
import com.zalvafen.smartcity.third.community.bean.ContentSection;
import com.zalvafen.smartcity.third.community.bean.ContentSections;
import com.zalvafen.smartcity.third.community.bean.MerchantDetail;
import com.zalvafen.smartcity.third.community.bean.MerchantRecommend;
import com.zalvafen.smartcity.utils.HtmlUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommunityApi {

	private static CommunityApi getInstance = null;
	private static NetUtils httpHelper = null;

	/**
	 * Creates the shared instance and a NetUtils object on the first call and returns that same
	 * instance afterwards. The request methods themselves call NetUtils statically.
	 */
	public static CommunityApi getInstance() {
		if (getInstance == null) {
			getInstance = new CommunityApi();
			httpHelper = new NetUtils();
		}
		return getInstance;
	}
	
	/**
	 * Returns a MerchantDetail built from the reply's data object when retcode is 1, and null
	 * otherwise. If any of the ten keys read below is missing, getString throws JSONException.
	 */
	public MerchantDetail getMerchantDetail(long merchant_id) throws JSONException {

		MerchantDetail detail = null;
		String response = NetUtils.get("http://merchants.example/api/merchant-detail", "merchant_id="+merchant_id+"&full=1");
		JSONObject root = new JSONObject(response);

		if (root.getInt("retcode") == 1) {
			JSONObject data = root.getJSONObject("data");
			String dpjwd = data.getString("dpjwd");
			String shdh = data.getString("shdh");
			String shdz = data.getString("shdz");
			String shjc = data.getString("shjc");
			String shjs = data.getString("shjs");
			String vendor_name = data.getString("vendor_name");
			String zyyw = data.getString("zyyw");
			String vendor_logo = data.getString("vendor_logo");
			String vendor_image = data.getString("vendor_image");
			String created_at = data.getString("created_at");
			

			detail = new MerchantDetail(dpjwd, shdh, shdz, shjc, shjs, vendor_name, zyyw, vendor_logo, vendor_image, created_at);
		}

		return detail;
	}

	/**
	 * cols maps column ids to display names and acts as an allow-list for the returned sections.
	 * Each accepted column's items become one ContentSection, filed as a slider or as an ordinary
	 * column. Returns null when Status is not 200.
	 */
	public ContentSections getContents(Map cols, String group_id, String slider_col_ids,String roll_col_ids) throws JSONException {

		Map cms = new HashMap();
		ContentSections body = new ContentSections();
		// Strings are wrapped in single quotes because the body is HashMap.toString output such as
		// {groupId='12', pageNo=1, ...}, not JSON. The numeric page fields stay bare.
		cms.put("assignUser", "'YOUR_ASSIGN_USER'");
		cms.put("assignKey", "'YOUR_ASSIGN_KEY'");
		cms.put("pageNo", "1");
		// Only page 1 with a page size of 2 is requested; no further pages are fetched here.
		cms.put("pageSize", "2");
		cms.put("groupId", "'" + group_id + "'");
		// The requested ids come from slider_col_ids, while roll_col_ids is used only later to
		// pick which section goes to the slider.
		cms.put("columnIds", "'" + slider_col_ids + "'");
		String rep = NetUtils.postGzip("http://203.0.113.10:8080/HBSyncInterface/iPTV/common!getContents.action",
				Base64.encodeToString((cms.toString()).getBytes(), Base64.DEFAULT));
		// The decoded bytes become a String in the platform default charset before JSON parsing.
		String json = new String(Base64.decode(rep, Base64.DEFAULT));
		JSONObject root = new JSONObject(json);
		// Status arrives as a string. A non-numeric value makes parseInt throw
		// NumberFormatException, which is not a JSONException.
		int Status = Integer.parseInt(root.getString("Status"));
		if (Status == 200) {
			JSONArray JA = root.getJSONArray("contentInfoList");

			if (JA != null) {
				for (int i = 0; i < JA.length(); i++) {
					JSONObject arr = (JSONObject) JA.get(i);
					String columnParentId = arr.getString("columnParentId");
					String columnName = arr.getString("columnName");
					String columnId = arr.getString("columnId");
					JSONArray JA2 = arr.getJSONArray("columnContent");
					// Example: with cols {"7":"News"}, an entry with columnId "15" and parent "7"
					// becomes columnId "7" named "News". An entry whose own id is in cols keeps
					// the server's name. An entry matching neither id is dropped.
					if (!cols.containsKey(columnId) && cols.containsKey(columnParentId)) {
						columnName = (String) cols.get(columnParentId);
						columnId = columnParentId;
					} else if (!cols.containsKey(columnId) && !cols.containsKey(columnParentId)) {
						continue;
					}
					// This runs after the parent remap, so a remapped entry is tested against the
					// name taken from cols.
					if (columnName != null && columnName.equals("社区风采")) {
						continue;
					}

					if (JA2 != null && JA2.length() > 0) {
						List list =  new ArrayList();
						for (int c = 0; c < JA2.length(); c++) {
							JSONObject item = JA2.getJSONObject(c);
							String item_colid = item.getString("columnId");
							String contentDetail = item.getString("contentDetail");
							// Example: a body whose text is 55 characters long after tags and
							// &nbsp; are removed and it is trimmed keeps only its first 40 UTF-16
							// chars.
							String summary = HtmlUtils.stripHtml(contentDetail).replaceAll("&nbsp;", "").trim();
							if (summary.length() > 40) {
								summary = summary.substring(0, 40);
							}
							String contentTitle = item.getString("contentTitle");
							String contentId = item.getString("contentId");
							String pubDate = item.getString("pubDate");
							String contentTitleImg = item.getString("contentTitleImg");
							ContentItem detail = new ContentItem(item_colid, contentDetail, summary, contentTitle, contentId, contentTitleImg, pubDate);
							list.add(detail);
						
						}
						if (list != null && list.size() > 0) {
							ContentSection chis = new ContentSection(list, columnName, columnId);

							// A section whose final columnId, after the parent remap, equals
							// roll_col_ids goes to the slider list. All other sections become
							// ordinary columns.
							if (columnId.equals(roll_col_ids)) {
								body.addSlider(chis);
							}else {
								body.addColumn(chis);
							} 
						}
					}
				}
			}
		} else {
			body = null;
		}
		return body;
	}

	/**
	 * Returns LocationPoint markers holding id, coordinates and vendor name for one page of at
	 * most 10 merchants in the channel, within range 10000 of the user. The list is empty when
	 * nothing is found, and null when retcode is not 1.
	 */
	public ArrayList getMerchantNearby(int channel_id,int page) throws JSONException {

		ArrayList list = new ArrayList();
		// The coordinates are read from UserSession at call time and concatenated as returned,
		// without URL encoding.
		String response = NetUtils.get("http://merchants.example/api/merchant-nearby", "longitude="+ UserSession.getInstance().getLongitude()+"&latitude="+UserSession.getInstance().getLatitude()+"&channel_id="+channel_id+"&range=10000&page="+page+"&length=10");
		JSONObject root = new JSONObject(response);

		if (root.getInt("retcode") == 1) {
			JSONObject data = root.getJSONObject("data");
			JSONArray vendor = data.getJSONArray("lists");
			if (vendor.length() > 0) {
				for (int j = 0; j < vendor.length(); j++) {
					JSONObject arr = (JSONObject) vendor.get(j);
					long id = arr.getLong("id");
					double latitude = arr.getDouble("latitude");
					double longitude = arr.getDouble("longitude");
					String vendor_name = arr.getString("vendor_name");
					LocationPoint marker = new LocationPoint(latitude, longitude, id, vendor_name);
					list.add(marker);
				}
			}
		} else{
			list = null;
		}

		return list;
	}

	/**
	 * The reply is a bare JSON array with no retcode wrapper. Each slide's nested data object is
	 * handed to CarouselItem unparsed. A reply that is not an array makes the constructor throw
	 * JSONException.
	 */
	public List getCarousel(String group_id) throws JSONException {

		List list = new ArrayList();
		String response = NetUtils.get("http://www.smartcity.example/api/community/get_carousel", "groupId=" + group_id);
		JSONArray JA = new JSONArray(response);
		if (JA != null) {
			for (int i = 0; i < JA.length(); i++) {
				JSONObject arr = (JSONObject) JA.get(i);
				String title = arr.getString("imageTitle");
				String imageUrl = arr.getString("imageUrl");
				String type = arr.getString("type");
				JSONObject JB = arr.getJSONObject("data");
				CarouselItem carousel = new CarouselItem(type, imageUrl, title, JB);

				list.add(carousel);

			}
		} else {
			list = null;
		}

		return list;
	}

	/**
	 * Returns the child columns of column_id, searching only the top two levels of the group's
	 * column tree. Entries with the fixed skipped name are left out. The list is empty when no
	 * match is found, and null when Status is not 200.
	 */
	public List getColumnInfo(String column_id, String group_id) throws JSONException {
		Map cols = new HashMap();
		List list = new ArrayList();
		cols.put("assignUser", "'YOUR_ASSIGN_USER'");
		cols.put("assignKey", "'YOUR_ASSIGN_KEY'");
		cols.put("groupId", "'" + group_id + "'");
		// columnParentId is sent only for a non-empty column_id. With a null column_id, equals
		// never matches below, so the result is an empty list.
		if(null!=column_id&&column_id.length() >0){
			cols.put("columnParentId", "'" + column_id + "'");		
		}
		cols.put("pageNo", "1");
		cols.put("pageSize", "10");

		String rep = NetUtils.postGzip("http://203.0.113.10:8080/HBSyncInterface/iPTV/common!getColumnInfo.action",
				Base64.encodeToString((cols.toString()).getBytes(), Base64.DEFAULT));
		String json = new String(Base64.decode(rep, Base64.DEFAULT));
		JSONObject root = new JSONObject(json);
		int Status = Integer.parseInt(root.getString("Status"));
		if (Status == 200) {
			JSONArray JA = root.getJSONArray("columnInfoList");
			for (int i = 0; i < JA.length(); i++) {
				JSONObject arr = (JSONObject) JA.get(i);
				String j_c_id = arr.getString("columnId");
				// A top-level match takes its children and the break ends the search, so the first
				// matching top-level entry wins.
				if (j_c_id.equals(column_id)) {
					JSONArray JA2 = arr.getJSONArray("children");
					for (int b = 0; b < JA2.length(); b++) {
						JSONObject item = (JSONObject) JA2.get(b);
						String item_columnId = item.getString("columnId");
						String item_columnName = item.getString("columnName");
						String item_columnParentId = item.getString("columnParentId");
						if (item_columnName != null && item_columnName.equals("社区风采")) {
							continue;
						}
						ColumnItem c = new ColumnItem(item_columnParentId, item_columnId, item_columnName, false);
						list.add(c);
					}
					break;
				} else {

					JSONArray JJJ;
					// A top-level entry with no children array, or a non-array value, makes
					// getJSONArray throw. That entry is skipped.
					try {
						JJJ = arr.getJSONArray("children");
					} catch (Exception e) {
						continue;
					}
					for (int ii = 0; ii < JJJ.length(); ii++) {
						JSONObject JO = JJJ.getJSONObject(ii);
						JSONArray JA2;
						try {
							JA2 = JO.getJSONArray("children");
							if (JA2 == null) {
								continue;
							}
						} catch (Exception e) {
							continue;
						}
						// Only second-level entries that have a non-empty children array are
						// compared with column_id. A match with no children yields nothing, and
						// the search goes on.
						if (JA2.length() != 0) {
							String j2_c_id = JO.getString("columnId");
							if (j2_c_id.equals(column_id)) {
								JA2 = JO.getJSONArray("children");
								for (int b = 0; b < JA2.length(); b++) {
									JSONObject item = (JSONObject) JA2.get(b);
									String item_columnId = item.getString("columnId");
									String item_columnName = item.getString("columnName");
									String item_columnParentId = item.getString("columnParentId");
									if (item_columnName != null && item_columnName.equals("社区风采")) {
										continue;
									}
									ColumnItem c = new ColumnItem(item_columnParentId, item_columnId, item_columnName, false);
									list.add(c);
								}
								// Returns on the first second-level match without looking at later
								// entries.
								return list;

							}
						} else {
							continue;
						}
					}
				}
			}
		} else {
			list = null;
		}

		return list;
	}

	/**
	 * Returns one page of at most 20 items for a single column, with pageIndex sent as pageNo.
	 * Unlike getContents, contentInfoList here is an object whose result array holds the items.
	 * Summaries are capped at 40 characters in the same way. Returns null when Status is not 200.
	 */
	public List getContent(String column_id, String group_id, int pageIndex) throws JSONException {
		Map cols = new HashMap();
		List list = new ArrayList();
		cols.put("assignUser", "'YOUR_ASSIGN_USER'");
		cols.put("assignKey", "'YOUR_ASSIGN_KEY'");
		cols.put("pageNo", String.valueOf(pageIndex));
		cols.put("pageSize", "20");
		cols.put("groupId", "'" + group_id + "'");
		cols.put("columnId", "'" + column_id + "'");

		String rep = NetUtils.postGzip("http://203.0.113.10:8080/HBSyncInterface/iPTV/common!getContent.action",
				Base64.encodeToString(cols.toString().getBytes(), Base64.DEFAULT));
		String json = new String(Base64.decode(rep, Base64.DEFAULT));
		// Status must be a numeric string; otherwise parseInt throws NumberFormatException.
		JSONObject root = new JSONObject(new String(json));
		int Status = Integer.parseInt(root.getString("Status"));

		if (Status == 200) {
			JSONObject CI = root.getJSONObject("contentInfoList");
			JSONArray CIA = CI.getJSONArray("result");
			for (int i = 0; i < CIA.length(); i++) {
				JSONObject item = (JSONObject) CIA.get(i);
				String contentDetail = item.getString("contentDetail");
				String summary = HtmlUtils.stripHtml(contentDetail).replaceAll("&nbsp;", "").trim();
				if (summary.length() > 40) {
					summary = summary.substring(0, 40);
				}
				String contentTitle = item.getString("contentTitle");
				String contentId = item.getString("contentId");
				String contentTitleImg = item.getString("contentTitleImg");
				String pubDate = item.getString("pubDate");
				String item_colid = item.getString("columnId");
				ContentItem detail = new ContentItem(item_colid, contentDetail, summary, contentTitle, contentId, contentTitleImg, pubDate);
				list.add(detail);
			}
		} else {
			list = null;
		}

		return list;
	}

	/**
	 * Sends an empty query string. Each channel becomes a ChannelInfo with its channel_id and
	 * title, and null as the middle argument. Returns null when retcode is not 1.
	 */
	public List getChannelList() throws JSONException {
		List clist = new ArrayList();

		String response = NetUtils.get("http://merchants.example/api/channel-list", "");
		JSONObject root = new JSONObject(response);

		if (root.getInt("retcode") == 1) {
			JSONObject data = root.getJSONObject("data");
			JSONArray lists = data.getJSONArray("lists");

			for (int i = 0; i < lists.length(); i++) {
				JSONObject CityARR = (JSONObject) lists.get(i);
				int id = CityARR.getInt("channel_id");
				String title = CityARR.getString("title");
				ChannelInfo a = new ChannelInfo(id, null, title);
				clist.add(a);
			}

		} else {
			clist = null;
		}

		return clist;
	}

	/**
	 * Results are plain maps rather than beans. id is a Long, and latitude and longitude stay
	 * strings as returned. The keyword is URL-encoded with the one-argument URLEncoder.encode,
	 * which uses the platform default charset.
	 */
	public List searchMerchants(String keyword) throws JSONException {
		List list = new ArrayList();
		String response = NetUtils.get("http://merchants.example/api/merchant-search",
				"keywords=" + URLEncoder.encode(keyword));
		JSONObject body = new JSONObject(response);
		if (body.getInt("retcode") == 1) {
			JSONObject data = body.getJSONObject("data");
			JSONArray lists = data.getJSONArray("lists");
			for (int i = 0; i < lists.length(); i++) {
				JSONObject item = (JSONObject) lists.get(i);
				long merchantId = item.getLong("id");
				String name = item.getString("vendor_name");
				String latitude = item.getString("latitude");
				String longitude = item.getString("longitude");
				Map map = new HashMap();
				map.put("id", merchantId);
				map.put("name", name);
				map.put("latitude", latitude);
				map.put("longitude", longitude);
				list.add(map);

			}

		} else {
			list = null;
		}
		return list;
	}

	/**
	 * Builds each MerchantRecommend from id, vendor_image, vendor_logo and vendor_name, in that
	 * order. id is read with getString, which also accepts a numeric value. Returns null when
	 * retcode is not 1.
	 */
	public List getRecommendMerchants(String zoneName) throws JSONException {
		List list = new ArrayList();
		String response = NetUtils.get("http://merchants.example/api/merchant-recommend", "longitude="+ UserSession.getInstance().getLongitude() +"&latitude="+ UserSession.getInstance().getLatitude()+ "&zone_name=" + URLEncoder.encode(zoneName));
		JSONObject body = new JSONObject(response);
		if (body.getInt("retcode") == 1) {
			JSONObject data = body.getJSONObject("data");
			JSONArray lists = data.getJSONArray("lists");
			for (int i = 0; i < lists.length(); i++) {
				JSONObject item = (JSONObject) lists.get(i);
				String name = item.getString("id");
				String intro = item.getString("vendor_image");
				String cover = item.getString("vendor_logo");
				String title = item.getString("vendor_name");
				MerchantRecommend recommend = new MerchantRecommend(name, intro, cover, title);
				list.add(recommend);
			}

		} else {
			list = null;
		}
		return list;
	}
	
}
