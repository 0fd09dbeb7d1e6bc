/*
 * Fetches a list of posts from a remote list service, turns the JSON reply into WeiboItem objects,
 * and wraps ShareSDK platform lookup and authorization. fetchWeiboList builds the query string,
 * makes a GET through NetUtils, and hands the reply to one of two parsers chosen by sitetype.
 * Values 1 and 2 read different field names and build WeiboItems of kind 1 or 2. A JSON error, a
 * retval other than 1, an info other than Success, or any other sitetype gives null.
 * authorizePlatform attaches the listener set earlier only when it starts authorization.
 */
package com.zalvafen.smartcity.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.zalvafen.smartcity.bean.global.WeiboItem;
import com.zalvafen.smartcity.api.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeiboManager {  
	
	/**
	 * Public, and created lazily in getInstance with no locking.
	 */
	public static WeiboManager instance = null;
	private PlatformActionListener platformListener = null;
	private String weiboListUrl = "http://www.weibo-portal.example/open/client_weibo_list";
	
	public static WeiboManager getInstance()
	{
		if(instance == null){
			instance = new WeiboManager();			
		}
		return instance;
	}

	/**
	 * Parser for sitetype 2; it reads publisher_picurl, tweibo_id and nickname, plus one picture
	 * list for the post and one for its repost.
	 */
	private List parseTweiboList(String result) throws JSONException 
	{
		List tweiboList = null;
		
		JSONObject jsonObj = new JSONObject(result);
		
		//解析retval  1返回结果
		int retval = jsonObj.getInt("retval");		
		// A rejected envelope returns null rather than an empty list, so null means the reply was
		// refused and an empty list means it was accepted with no posts.
		if(retval != 1){
			return null;
		}
		
		//解析info 	Success  成功执行
		String info = jsonObj.getString("info");
		if(!info.equals("Success"))
			return null;
		
		//解析data
		JSONArray data = jsonObj.getJSONArray("data");
		// getJSONArray throws rather than returning null when data is missing or not an array, so
		// that case ends in the caller's catch and gives null.
		if(data != null)
		{
			tweiboList = new ArrayList();
			
			for(int i=0;i<data.length();i++)
			{
				// Every string field read below must exist; one missing field throws JSONException
				// and loses the whole list, not just this item.
				JSONObject jsonItem = (JSONObject)data.get(i);
				
				//头像
				String picUrl = jsonItem.getString("publisher_picurl");
				
				//微博id
				String weiboId = jsonItem.getString("tweibo_id");
				
				//发布者昵称
				String name = jsonItem.getString("nickname");
				
				//是否原创微博
				int original = Integer.parseInt(jsonItem.getString("is_original"));
				
				//微博正文
				String text = jsonItem.getString("text");
				
				//转发微博正文
				String rtext = jsonItem.getString("repost_text");
				
				//微博配图
				String[] bpicUrl = null;
				try{
					// This field is optional: a missing key is ignored and the literal text NULL
					// also means no pictures; otherwise URLs are split on |, so "a.jpg|b.jpg"
					// gives two entries.
					String pic = jsonItem.getString("picture_url");
					if(pic != null && !pic.equals("NULL")){
						bpicUrl = pic.split("\\|");					
					}
				}catch (JSONException e)
				{
					
				}
				
				//转发微博配图
				String[] rpicUrl = null;
				try{
					String pic = jsonItem.getString("repost_picture_url");
					if(pic != null && !pic.equals("NULL")){
						rpicUrl = pic.split("\\|");					
					}
				}catch (JSONException e)
				{
					
				}
				
				// getLong accepts a JSON number or a numeric string here.
				long sendTime = jsonItem.getLong("timestamp");
				
				// Kind 2 with an empty second argument; this constructor takes one picture array
				// for the post and one for the repost.
				WeiboItem weiboItem = new WeiboItem(2, "", picUrl, name, weiboId, original, text, rtext, bpicUrl, rpicUrl, sendTime);
				tweiboList.add(weiboItem);
			}
		}		
		return tweiboList;
	}

	/**
	 * Parser for sitetype 1; it runs the same envelope checks as parseTweiboList but reads other
	 * field names and four optional picture lists, a thumbnail and a middle size for both the post
	 * and the repost.
	 */
	private List parseWeiboList(String result) throws JSONException {

		List weiboList = null;
		
		JSONObject jsonObj = new JSONObject(result);

		// 解析retval 1返回结果
		int retval = jsonObj.getInt("retval");
		if (retval != 1) {
			return null;
		}

		// 解析info Success 成功执行
		String info = jsonObj.getString("info");
		if (!info.equals("Success"))
			return null;

		// 解析data
		JSONArray data = jsonObj.getJSONArray("data");
		if (data != null) {
			weiboList = new ArrayList();
			for (int i = 0; i < data.length(); i++) {

				JSONObject jsonItem = (JSONObject) data.get(i);

				// 头像
				String picUrl = jsonItem.getString("profile_image_url");

				// 	微博id 
				String weiboId = jsonItem.getString("weibo_id");
				
				//用户昵称
				String name = jsonItem.getString("publisher_name");
				
				// 是否原创微博
				int original = Integer.parseInt(jsonItem.getString("is_original"));
				
				//微博正文 
				String text = jsonItem.getString("text");
				
				//转发微博正文
				String rtext = jsonItem.getString("repost_text");
				
				// 微博缩略配图 
				String[] tpicUrl = null;
				try {
					// Each of the four picture fields follows the same rule: absent or NULL gives
					// null, otherwise the |-separated URLs.
					String tpic = jsonItem.getString("thumbnail_pic_url");
					if(tpic != null && !tpic.equals("NULL")){
						tpicUrl = tpic.split("\\|");
					}
				} catch (JSONException e) {}
				
				// 微博中等配图 
				String[] bpicUrl = null;
				try {
					String bpic = jsonItem.getString("bmiddle_pic_url");
					if(bpic != null && !bpic.equals("NULL")){
						bpicUrl = bpic.split("\\|");
					}
				} catch (JSONException e) {}
				
				// 转发微博缩略配图 
				String[] trpicUrl = null;
				try {
					String trpic = jsonItem.getString("repost_thumbnail_pic_url");
					if(trpic != null && !trpic.equals("NULL")){
						trpicUrl = trpic.split("\\|");
					}
				} catch (JSONException e) {}
				
				// 转发微博中等配图 
				String[] brpicUrl = null;
				try {
					String brpic = jsonItem.getString("repost_bmiddle_pic_url");
					if(brpic != null && !brpic.equals("NULL")){
						brpicUrl = brpic.split("\\|");
					}
				} catch (JSONException e) {}
				
				// The timestamp must be a string of digits; otherwise Long.parseLong throws
				// NumberFormatException, which propagates out of fetchWeiboList.
				long sendTime = Long.parseLong(jsonItem.getString("timestamp"));
				
				WeiboItem weiboItem = new WeiboItem(1, "", picUrl, name, weiboId, original, text, rtext, tpicUrl, bpicUrl, trpicUrl, brpicUrl, sendTime);
				weiboList.add(weiboItem);
			}
		}

		return weiboList;
	}
	
	public List fetchWeiboList(Context context,int sitetype,int categoryid,String cityname,int length,int direction,String lastId){
		List weiboList = null;

		// Values are joined as given, without encoding; timestamp is the current time in
		// milliseconds.
		String params = "weibo_platform="+String.valueOf(sitetype)+"&category="+String.valueOf(categoryid)+"&cityname="+cityname
				+ "&length="+String.valueOf(length)+"&type="+String.valueOf(direction)
				+ "&lastid="+lastId + "&timestamp="+System.currentTimeMillis();

		new NetUtils();
		String result = NetUtils.get(weiboListUrl, params);
		
		// A JSON error from either parser is swallowed, and the method returns null.
		try {
			
			// sitetype picks the parser; any other value returns null without parsing.
			if(sitetype == 1){
				weiboList = parseWeiboList(result);
			}else if(sitetype == 2){
				weiboList = parseTweiboList(result);
			}		
			
		} catch (JSONException e) {

		}
		return weiboList;
	}
	

	public void setPlatformActionListener(PlatformActionListener l)
	{
		platformListener = l;
	}
	
	/**
	 * Looks up the named platform for this context and returns its isValid state, the same check
	 * authorizePlatform uses.
	 */
	public boolean isPlatformValid(Context context,String name)
	{
		Platform plat = ShareSDK.getPlatform(context, name);
		return plat.isValid();
	}
	
	/**
	 * Returns true only when the platform is already valid; otherwise it attaches
	 * platformListener, starts authorization and returns false at once, and the outcome reaches
	 * that listener later.
	 */
	public boolean authorizePlatform(Context context,String name)
	{
		Platform plat = ShareSDK.getPlatform(context, name);
		if (plat.isValid()) {			
			return true;
		}else{
			plat.setPlatformActionListener(platformListener);
			plat.authorize();
		}
		return false;
	}
}
