/*
 * Fetches city home-page information, tip lists, notices and road status from JSON endpoints with
 * NetUtils.get, and maps the replies into HomeInfo, TipItem and Notice objects. getHomeInfo asks a
 * fixed endpoint for a city and returns endpoint strings by type code. The other methods take a
 * complete URL and request it with no extra parameters. In getTipList, getNotice and
 * getNoticeList, a returnCode other than "1" or a JSONException gives null rather than a partial
 * result.
 */
package com.zalvafen.smartcity.api;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeTipsApi {
	
	private static HomeTipsApi instance = null;
	private static NetUtils client = null;
	
	/**
	 * Creates the single instance lazily on the first call; later calls return the same object.
	 */
	public static HomeTipsApi getInstance(){
		if(instance==null){
			instance = new HomeTipsApi();
			client = new NetUtils();
		}
		return instance;
		
	}
	
	/**
	 * get city home information
	 * @param cityName 
	 * @return HomeInfo, null on parse error
	 * if status = 0, the API urls are set; if status = 1, returnData holds the server's returnData
	 */
	public HomeInfo getHomeInfo(String cityName)
	{
		String strResultJson = NetUtils.get("http://www.citytips.example/api/home_tips/get_info", "city_name="+Uri.encode(cityName, "utf-8"));
	        try
	        {
	        	JSONObject jsonObjcet = new JSONObject(strResultJson);
	            // Success branch: returnData must be an object with an apis array whose entries
	            // hold type and api strings. Any missing key raises JSONException, and the method
	            // then returns null.
	            if (jsonObjcet.getString("returnCode").equals("1"))
	              {
	            JSONArray apiArray = jsonObjcet.getJSONObject("returnData").getJSONArray("apis");
	            HomeInfo homeInfo = new HomeInfo(this);     

	            for (int index = 0; index < apiArray.length(); index++)
	            {
	                JSONObject jsonObj = apiArray.getJSONObject(index);

	                // type arrives as a string; a non-numeric value throws NumberFormatException,
	                // which the JSONException handler does not catch.
	                int type = Integer.parseInt(jsonObj.getString("type"));

	                String strApi = jsonObj.getString("api");

	                // Only codes 1, 2, 4 and 8 are kept and other codes are skipped. A repeated
	                // code overwrites the earlier api, so entries [{type 2, a}, {type 2, b}] leave
	                // apiTwo as b.
	                switch (type)
	                {
	                	case 1:
	                		homeInfo.setApiOne(strApi);
	                		break;
	                	case 2:
	                		homeInfo.setApiTwo(strApi);
	                		break;
	                	case 4:
	                		homeInfo.setApiFour(strApi);
	                		break;
	                	case 8:
	                		homeInfo.setApiEight(strApi);
	                		break;
	                	default:
	                		break;
	                }

	            }

	            homeInfo.setStatus(0);
	            return homeInfo;
	        }
	        else
	        {
	            // Failure branch: the reply's returnData is read as a string and returned with
	            // status 1 instead of null, so callers must check getStatus before using the api
	            // fields.
	            HomeInfo homeinfo = new HomeInfo(this);
	            homeinfo.setStatus(1);
	            String returnData = jsonObjcet.getString("returnData");
	            homeinfo.setReturnData(returnData);
	            return homeinfo;
	           }
	        }
	        catch (JSONException e)
	        {
	            return null;
	        }
	    }
	
	/**
	 * get tip list
	 * @param apiItem API string
	 * @return tips list
	 */
	public List getTipList(String apiItem)
	{
	    // No query parameters are sent; apiItem is the complete URL.
	    String strResultJson = NetUtils.get(apiItem, (String) null);
	        try
	        {
	        	JSONObject jsonObject = new JSONObject(strResultJson);
	            if (jsonObject.getString("returnCode").equals("1"))
	            {
	                JSONArray tipArray = jsonObject.getJSONObject("returnData").getJSONArray("list");
	                List tips = new ArrayList<TipItem>();
	                // Each list entry must contain all six target and id fields; one missing field
	                // makes the whole call return null, not a shortened list.
	                for (int index = 0; index < tipArray.length(); index++)
	                {
	                    TipItem tipItem = new TipItem(this);
	                    JSONObject jsonObj = tipArray.getJSONObject(index);

	                    String targetType = jsonObj.getString("target_type");
	                    
	                    String channelid = jsonObj.getString("channel_id");
	                    String catid = jsonObj.getString("cat_id");
	                    String targetid = jsonObj.getString("target_id");
	                    String targeturl = jsonObj.getString("target_url");
	                    String targetTitle = jsonObj.getString("target_title");

	                    tipItem.setTargetType(targetType);
	                    tipItem.setChannelId(channelid);
	                    tipItem.setCatId(catid);
	                    tipItem.setTargetId(targetid);
	                    tipItem.setTargetUrl(targeturl);
	                    tipItem.setTargetTitle(targetTitle);
	                    tips.add(tipItem);
	                }
	                return tips;
	            }
	            else
	            {
	                return null;
	            }
	        }
	        catch (JSONException e)
	        {
	            return null;
	        }
	    }

	    /**
	     * get notice
	     * @param apiItem The API url
	     * @return Notice
	     */
	     public Notice getNotice(String apiItem)
	     {
	    	 String strResultJson = NetUtils.get(apiItem, (String) null);
	         // {"returnCode": "", "returnData": {"notice": "", "redirect": "" }}
	         try
	         {
	        	 JSONObject jsonObject = new JSONObject(strResultJson);
	             // Only a returnCode of "1" yields a Notice; notice and redirect must both be
	             // present in returnData, or null is returned.
	             if (jsonObject.getString("returnCode").equals("1"))           
	             {
	                 JSONObject returnData = jsonObject.getJSONObject("returnData");

	                 String notice = returnData.getString("notice");
	                 String redirect = returnData.getString("redirect");

	                 Notice noticeItem = new Notice(this);
	                 noticeItem.setContent(notice);
	                 noticeItem.setRedirect(redirect);
	    	         return noticeItem;
	             }
	             else
	             {
	                 return null;
	             }
	         }
	         catch (JSONException e)
	         {
	             return null;
	         }
	     }

	     /**
	      * get driving inforamation
	      * @param apiItem The API url
	      * @return driving information
	      */
	     public ArrayList getItemList(String apiItem)
	     {
	    	 // Parsing is delegated to RoadStatusParser.parseRoadList. A JSONException there is
	    	 // swallowed and leaves the result null, and no returnCode check happens here.
	    	 ArrayList statuslist = null;
	    	 String strResultJson = NetUtils.get(apiItem, (String) null);
			try {
					statuslist = RoadStatusParser.parseRoadList(strResultJson);							
			} catch (JSONException e) {                             
			}
	         return statuslist;
	     }

	     /**
	      * get notice list by API
	      * @param urlStr  API URL
	      * @return notice list
	      */
	     public ArrayList getNoticeList(String urlStr)
	     {
	    	 String strResultJson = NetUtils.get(urlStr,(String) null);
	    	 ArrayList noticelist;
	    	 try
	         {
	    		 JSONObject jsonObject = new JSONObject(strResultJson);
	    		 // Same reply layout as getTipList, with a list of content/redirect objects; an
	    		 // empty list yields an empty ArrayList, not null.
	    		 if (jsonObject.getString("returnCode").equals("1"))
	    		 {
	    	         JSONObject returnData = jsonObject.getJSONObject("returnData");
	    	         JSONArray noticesArray = returnData.getJSONArray("list");
	    	        	noticelist = new ArrayList<Notice>();
	    	         for (int index =0; index < noticesArray.length(); index++)
	    	         {
	    	             Notice notice = new Notice(this);
	    	             String strContent = noticesArray.getJSONObject(index).getString("content");
	    	             String strRedirect = noticesArray.getJSONObject(index).getString("redirect");
	    	             notice.setContent(strContent);
	    	             notice.setRedirect(strRedirect);
	    	             noticelist.add(notice);                                         
	    	         }
	        		 return noticelist;
	    		 }
	    		 else
	    		 {
	    			 return null;
	    		 }
	         }
	         catch (JSONException e)
	         {
	             return null;
	         }
	     }
}
