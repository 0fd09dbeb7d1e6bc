/*
 * Client for the city news and topic services. Each method builds a form query, calls NetUtils.get
 * or postRequest on a fixed or caller-given address, and turns the JSON reply into bean objects. A
 * null or empty reply gives null. A reply without its code field throws JSONException, and a
 * non-numeric id throws NumberFormatException. When the code is not 1, some methods return null
 * and others return an object that carries the code and the server info. The last three methods
 * wrap earlier ones into result types and pass null through.
 */
package com.zalvafen.smartcity.api;

import com.zalvafen.smartcity.bean.global.WeiboInfo;
import com.zalvafen.smartcity.bean.global.WeiboInfoDataStruct;
import com.zalvafen.smartcity.bean.news.NewsChannelData;
import com.zalvafen.smartcity.bean.news.NewsHomeData;
import com.zalvafen.smartcity.bean.news.NewsInfoDataStruct;
import com.zalvafen.smartcity.bean.news.NewsItem;
import com.zalvafen.smartcity.bean.news.NewsListResult;
import com.zalvafen.smartcity.bean.news.TopicChannelData;
import com.zalvafen.smartcity.bean.news.TopicItem;
import com.zalvafen.smartcity.bean.news.TopicListResult;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsApi {
	private static NewsApi instance = null;
	private static NetUtils client = null;
	/**
	 * The first call creates the instance and the shared client together, and later calls reuse
	 * them.
	 */
	public static NewsApi getInstance() {
		if (instance == null) {
			instance = new NewsApi();
			client = new NetUtils();
		}
		return instance;
	}
	
	
	public NewsHomeData getChannelDetail(String cityName, int channelId) throws UnsupportedEncodingException, JSONException{
		NewsHomeData result = null;
		NewsHomeData social = new NewsHomeData();
		
		// The city name is UTF-8 encoded because it may hold non-ASCII text, while channelId is
		// appended as a plain number.
		String data = "city_name=" + URLEncoder.encode(cityName, "utf-8") + "&channel_id=" + channelId;
		// This is the only method in the class that sends its query with postRequest rather than
		// get.
		String res = NetUtils.postRequest("http://www.cityportal.example/api/channel/get_detail", data);
		
		if (!"".equals(res) && res != null) {
			JSONObject root = new JSONObject(res);
			int retcode = root.getInt("retcode");
			// Any retcode other than 1 leaves result null, so the caller cannot tell a refused
			// request from an empty reply.
			if (retcode == 1) {
				JSONObject dataObj = root.getJSONObject("data");
				if (dataObj != null){
					JSONArray newsArray = dataObj.getJSONArray("categories");
					if (newsArray != null){
						List<NewsInfoDataStruct> newsInfoList = new ArrayList<NewsInfoDataStruct>();
						for(int i = 0; i < newsArray.length(); i++){
							JSONObject nObj = (JSONObject) newsArray.get(i);
							// cid and cat_source_type arrive as strings and are parsed to int. A
							// missing cat_open_subscription becomes -1 and a missing template_url
							// becomes an empty string.
							NewsInfoDataStruct tmp = new NewsInfoDataStruct(Integer.parseInt(nObj.getString("cid")), nObj.getString("cat_name"), nObj.getString("cat_source"), 
									Integer.parseInt(nObj.getString("cat_source_type")), Integer.parseInt(nObj.optString("cat_open_subscription", "-1")), nObj.optString("template_url"));
							newsInfoList.add(tmp);
						}
						social.setNewsList(newsInfoList);
					}
					
					// the weibo block is optional; any parse failure leaves it unset
					try{
						// The categories are already set on social by this point, so a missing or
						// malformed weibo block still returns the category list, with the channel
						// left unset.
						WeiboInfo weiboInfo = new WeiboInfo();
						
						JSONObject weiboObj = dataObj.getJSONObject("weibo");
						weiboInfo.setSource(weiboObj.get("source").toString());
						
						JSONArray sourceData = weiboObj.getJSONArray("data");
						if(sourceData!=null)
						{
							List<WeiboInfoDataStruct> sourceNewsList = new ArrayList<WeiboInfoDataStruct>();
							for(int i = 0; i < sourceData.length(); i++){
								JSONObject snObj = (JSONObject)sourceData.get(i);
								// Only platform is read from each entry, and the first two
								// constructor values stay null.
								WeiboInfoDataStruct t = new WeiboInfoDataStruct(null,null,snObj.getString("platform"));
								sourceNewsList.add(t);
							}
							weiboInfo.setWeiboList(sourceNewsList);
							// The same platform list is handed both to the weibo info and to the
							// topic list.
							social.setTopicList(sourceNewsList);
						}
						
						social.setChannel(weiboInfo);
						
					}catch (Exception e) {
					}
				}
				result = social;
			}
		}
		
		return result;
	}
	
	/**
	 * Reads one topic by ztid from a different host, and this service reports its outcome in
	 * retval rather than retcode.
	 */
	public NewsChannelData getTopicDetail(int ztid) throws JSONException{
		NewsChannelData result = null;
		NewsChannelData channel = new NewsChannelData();
		
		String data = "ztid=" + ztid;
		String res = NetUtils.get("http://www.cityportal-cn.example/open/detail", data);
	
		if (!"".equals(res) && res != null) {
			JSONObject root = new JSONObject(res);
			int retval = root.getInt("retval");
			if (retval == 1) {
				JSONObject dataObj = root.getJSONObject("data");
				int newsNum = dataObj.getInt("count");
				
				// Success code 1, the reply's count and the topic image_url are recorded before
				// the news items are parsed. A bad item therefore throws, and nothing is returned.
				channel.setValues(1, newsNum, "", 0, dataObj.getString("image_url"), null);
				
				JSONArray newsItem = dataObj.getJSONArray("news");
				if (newsItem != null) {
					List<NewsItem> newsList = new ArrayList<NewsItem>(); 
					for(int i = 0; i < newsItem.length(); i++){
						JSONObject struct = (JSONObject)newsItem.get(i);
						// contentid and catid must be numeric strings, while title, description,
						// thumb and created are kept as text.
						NewsItem item = new NewsItem(Integer.parseInt(struct.getString("contentid")), Integer.parseInt(struct.getString("catid")), struct.getString("title"), 
								struct.getString("description"), struct.getString("thumb"), struct.getString("created"));
						newsList.add(item);
					}
					channel.setNewsItems(newsList);
				}
				result = channel;
			}
		}
		return result;
	}
	
	/**
	 * Pages a category's news by lastid and length. For example, catid 5, type 0, lastid 0 and
	 * length 20 send catid=5&type=0&lastid=0&length=20.
	 */
	public NewsChannelData getClientNews(int cat_id, int grab_type, int lastId, int length) throws JSONException {
		NewsChannelData result = new NewsChannelData();
		
		String data = "catid=" + cat_id + "&type=" + grab_type + "&lastid=" + lastId + "&length=" + length;
		String res = NetUtils.get("http://www.citynews.example/open/client_news", data);
		
		if (!"".equals(res) && res != null) {
			JSONObject root = new JSONObject(res);
			int retval = root.getInt("retval");
			
			// A failing retval still returns an object carrying that code, a count of -1, the
			// server's info text and the requested category id.
			if (retval != 1) {
				result.setValues(retval, -1, root.getString("info"), cat_id, "", null);
				return result;
			}
			
			int newsNum = root.getInt("count");
			
			result.setValues(1, newsNum, "", cat_id, "", null);
			
			JSONArray newsItem = root.getJSONArray("data");
			if (newsItem == null) return result;
			
			List<NewsItem> newsList = new ArrayList<NewsItem>(); 
			for(int i = 0; i < newsItem.length(); i++){
				JSONObject struct = (JSONObject)newsItem.get(i);
				NewsItem item = new NewsItem(Integer.parseInt(struct.getString("contentid")), Integer.parseInt(struct.getString("catid")), struct.getString("title"), 
						struct.getString("description"), struct.getString("thumb"), struct.getString("created"));
				newsList.add(item);
			}
			result.setNewsItems(newsList);
		} else {
			// Only an empty or null reply gives null here. Failure codes come back inside the
			// object.
			result = null;
		}
		
		return result;
	}
	
	/**
	 * Parses the reply exactly as getClientNews does, but requests a caller-given address and
	 * sends no category, so the recorded category is -1.
	 */
	public NewsChannelData getClientNewsByUrl(String url, int grab_type, int lastId, int length) throws JSONException {
		NewsChannelData result = new NewsChannelData();
		
		// The query begins with '&' and carries only the paging values.
		String data = "&type=" + grab_type + "&lastid=" + lastId + "&length=" + length;
		String res = NetUtils.get(url, data);
		
		if (!"".equals(res) && res != null) {
			JSONObject root = new JSONObject(res);
			int retval = root.getInt("retval");
			
			if (retval != 1) {
				result.setValues(retval, -1, root.getString("info"), -1, "", null);
				return result;
			}
			
			int newsNum = root.getInt("count");
			
			result.setValues(1, newsNum, "", -1, "", null);
			
			JSONArray newsItem = root.getJSONArray("data");
			if (newsItem == null) return result;
			
			List<NewsItem> newsList = new ArrayList<NewsItem>(); 
			for(int i = 0; i < newsItem.length(); i++){
				JSONObject struct = (JSONObject)newsItem.get(i);
				NewsItem item = new NewsItem(Integer.parseInt(struct.getString("contentid")), Integer.parseInt(struct.getString("catid")), struct.getString("title"), 
						struct.getString("description"), struct.getString("thumb"), struct.getString("created"));
				newsList.add(item);
			}
			result.setNewsItems(newsList);
		} else {
			result = null;
		}
		
		return result;
	}
	
	
	/**
	 * cityName is used as the request address, and cityNameURLEncode supplies the value that is
	 * encoded into city_name.
	 */
	public NewsChannelData getTodayAttention(String cityName, String cityNameURLEncode, int count) throws UnsupportedEncodingException, JSONException {
		NewsChannelData result = new NewsChannelData();
		
		String data = "city_name=" + URLEncoder.encode(cityNameURLEncode, "utf-8") + "&count=" + count;
		String res = NetUtils.get(cityName, data);
		
		if (!"".equals(res) && res != null) {
			JSONObject root = new JSONObject(res);
			// This service reports with retcode and places its items under data.list rather than a
			// top-level data array.
			int retcode = root.getInt("retcode");
			
			if (retcode != 1) {
				// On failure the code is kept together with a fixed Chinese message saying that
				// today's attention items could not be fetched.
				result.setValues(retcode, -1, "获取今日关注信息失败", -1, "", null);
				return result;
			}
			
			// The recorded count is the requested count, not one taken from the reply. Asking for
			// 10 records 10 even if only 3 items arrive.
			result.setValues(1, count, "", -1, "", null);
			
			JSONArray newsItem = root.getJSONObject("data").getJSONArray("list");
			if (newsItem == null) return result;
			
			List<NewsItem> newsList = new ArrayList<NewsItem>(); 
			for(int i = 0; i < newsItem.length(); i++){
				JSONObject struct = (JSONObject)newsItem.get(i);
				NewsItem item = null;
				String date = "";
				// the creation date sits in a URL-encoded JSON string
				try {
					// A decode or parse failure, or a missing created key, leaves the date empty
					// and keeps the item.
					String options = URLDecoder.decode(struct.getString("target_options"), "UTF-8");
					JSONObject dateObj = new JSONObject(options);
					date = dateObj.getString("created");
				} catch (Exception e) {
				}
				// The fields come from target_id and cat_id (both numeric strings), target_title,
				// target_summary and target_image.
				item = new NewsItem(Integer.parseInt(struct.getString("target_id")), Integer.parseInt(struct.getString("cat_id")), struct.getString("target_title"), 
						struct.getString("target_summary"), struct.getString("target_image"), date);
				
				newsList.add(item);
			}
			result.setNewsItems(newsList);
		} else {
			result = null;
		}
		
		return result;
	}
	
	/**
	 * Returns the raw reply text for the caller to parse, or null when the reply is empty or null.
	 */
	public String getArticleInfo(String contenttype, int contentid, int uid) {
		String result = null;
		
		String data = "type=" + contenttype + "&contentid=" + contentid + "&uid=" + uid;
		String res = NetUtils.get("http://www.citynews.example/open/get_article_info", data);
		if (!"".equals(res) && res != null) {
			result = res;
		}
		
		return result;
	}
	
	public boolean postArticleFeeling(int content_id, int feeling_type) {
		boolean result = false;
		String data= "content_id=" + content_id + "&feeling_type=" + feeling_type;
		
		String res = NetUtils.get("http://www.citynews.example/open/post_article_feeling", data);
		if (!"".equals(res) && res != null) {
			// The result is true only when the whole reply is the text 1. Any other body,
			// including an error payload, gives false.
			if (res.equalsIgnoreCase("1"))
				result = true;
		}
		
		return result;
	}
	
	public NewsChannelData getClientNewsStripped(int cat_id, int grab_type, int lastId, int length) throws JSONException {
		NewsChannelData result = new NewsChannelData();
		// This is the same request as getClientNews with strip_desc=1 added.
		String data = "catid=" + cat_id + "&type=" + grab_type + "&lastid=" + lastId + "&length=" + length + "&strip_desc=1";
		String res = NetUtils.get("http://www.citynews.example/open/client_news", data);
		
		if (!"".equals(res) && res != null) {
			JSONObject root = new JSONObject(res);
			int retval = root.getInt("retval");
			
			if (retval != 1) {
				result.setValues(retval, -1, root.getString("info"), cat_id, "", null);
				return result;
			}
			
			int newsNum = root.getInt("count");
			result.setValues(1, newsNum, "", cat_id, "", null);
			
			JSONArray newsItem = root.getJSONArray("data");
			if (newsItem == null) return result;
			
			List<NewsItem> newsList = new ArrayList<NewsItem>(); 
			for(int i = 0; i < newsItem.length(); i++){
				JSONObject struct = (JSONObject)newsItem.get(i);
				// Every item's description is set to an empty string, whatever the reply holds.
				NewsItem item = new NewsItem(Integer.parseInt(struct.getString("contentid")), Integer.parseInt(struct.getString("catid")), struct.getString("title"), 
						"", struct.getString("thumb"), struct.getString("created"));
				newsList.add(item);
			}
			result.setNewsItems(newsList);
		} else {
			result = null;
		}
		
		return result;
	}
	
	public TopicChannelData getClientLists(String cityName, int type, int lastid, int length) throws UnsupportedEncodingException, JSONException {
		TopicChannelData result = null;
		TopicChannelData cityInfo = new TopicChannelData();
		String data = "cityname=" + URLEncoder.encode(cityName, "utf-8") + "&type=" + type + "&lastid=" + lastid + "&length=" + length;
		String res = NetUtils.get("http://www.cityportal-cn.example/open/client_lists", data);
		
		if (!"".equals(res) && res != null) {
			JSONObject root = new JSONObject(res);
			int retval = root.getInt("retval");
			// A failing retval returns an object with that code, a count of -1 and the server's
			// info text.
			if (retval != 1) {
				cityInfo.setValues(retval, -1, root.getString("info"), null);
				result = cityInfo;
				return result;
			}
			
			int total = root.getInt("count");
			// A count of 0 or less returns null, the same as an empty reply, even though retval
			// was 1.
			if (total <= 0) 
				return result;
			
			cityInfo.setValues(1, total, "", null);
			
			JSONArray topics = root.getJSONArray("data");
			if (topics != null) {
				List<TopicItem> topicList = new ArrayList<TopicItem>();
				for (int i = 0; i < topics.length(); i++) {
					JSONObject topic = (JSONObject)topics.get(i);
					// Each topic needs an id given as a numeric string, a name and an image_url.
					TopicItem item = new TopicItem(Integer.parseInt(topic.getString("id")), topic.getString("name"), topic.getString("image_url"));
					topicList.add(item);
				}
				
				cityInfo.setTopics(topicList);
			}
			result = cityInfo;
		}
		
		return result;
	}

	/** 栏目新闻列表(按数据源地址)，即 getClientNewsByUrl 的结果。 */
	public NewsListResult getNewsList(String url, int grab_type, int lastId, int length) throws JSONException {
		// A null from the inner call is passed through instead of being wrapped.
		NewsChannelData data = getClientNewsByUrl(url, grab_type, lastId, length);
		return data == null ? null : new NewsListResult(data);
	}
	
	/** 城市专题列表，即 getClientLists 的结果。 */
	public TopicListResult getTopicList(String cityName, int type, int lastid, int length) throws UnsupportedEncodingException, JSONException {
		TopicChannelData data = getClientLists(cityName, type, lastid, length);
		return data == null ? null : new TopicListResult(data);
	}
	
	/** 模板新闻(今日关注)列表，即 getTodayAttention 的结果。 */
	public NewsListResult getTemplateNews(String url, String cityName, int count) throws UnsupportedEncodingException, JSONException {
		// url becomes the request address and cityName the encoded city_name, matching the
		// parameter order of getTodayAttention.
		NewsChannelData data = getTodayAttention(url, cityName, count);
		return data == null ? null : new NewsListResult(data);
	}
}
