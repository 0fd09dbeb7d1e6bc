package com.zalvafen.smartcity.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalvafen.smartcity.activity.common.AppDetailActivity;
import com.zalvafen.smartcity.activity.common.activity.ActivityURIDetailActivity;
import com.zalvafen.smartcity.activity.common.index.life.LifeWeatherActivity;
import com.zalvafen.smartcity.activity.common.news.NewsDetailActivity;
import com.zalvafen.smartcity.activity.common.news.NewsTopicNewsListActivity;
import com.zalvafen.smartcity.activity.common.setting.SettingUpdateActivity;
import com.zalvafen.smartcity.activity.common.trans.TransVideoPlayActivity;
import com.zalvafen.smartcity.bean.trans.TransConfigApplier;
import com.zalvafen.smartcity.bean.trans.TransQuery;
import com.zalvafen.smartcity.open.OpenWebViewModelActivity;
import com.zalvafen.smartcity.third.itv.activity.MovieDetailActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds notification PendingIntents from push payloads. lastTitle holds the text from the latest
 * build and is overwritten on every call, including failed ones.
 */
public class PushIntentFactory {
	
	public static String lastTitle=null;
	
	/**
	 * Always opens SettingUpdateActivity with all bundle extras; lastTitle takes the "description"
	 * entry.
	 */
	public static PendingIntent buildIntentFromBundle(Context context,int requestCode,Bundle data){
		Intent intent = new Intent(context, SettingUpdateActivity.class);
		intent.putExtras(data);
		lastTitle=data.getString("description");
		// With flags 0, an existing PendingIntent for the same request code and target is returned
		// with its old extras. Callers need distinct request codes.
		return PendingIntent.getActivity(context,
				requestCode, intent, 0);
	}
	
	/**
	 * Payload shape is {"type": n, "data": {...}}. Returns null for type -1, for types outside
	 * 1-4, and for malformed JSON or missing keys. lastTitle starts as the raw payload and is
	 * replaced once a builder reads a title.
	 */
	public static PendingIntent buildPendingIntent(Context context,int requestCode,String dataString){
		PendingIntent intent = null;
		lastTitle=dataString;
		
		JSONObject root = null;
		try {
			root = new JSONObject(dataString);
			int type = root.getInt("type");
			if(type==-1){
				return null;
			}
			JSONObject data = root.getJSONObject("data");
			switch (type) {
			case 1:// 信息源
				intent = buildSourceIntent(context, requestCode, data);
				break;
			case 2:// 活动
				intent = buildUriIntent(context, requestCode, data);
				break;
			case 3:// 应用
				intent = buildAppIntent(context, requestCode, data);
				break;
			case 4:// 服务
				intent = buildServiceIntent(context, requestCode, data);
				break;
			}
		} catch (JSONException e) {
		}
		return intent;
	}
	
	/**
	 * source_type 0 opens news, 1 a topic list, 2 a web page; any other value returns null. A
	 * non-numeric id throws NumberFormatException, which buildPendingIntent does not catch.
	 */
	public static PendingIntent buildSourceIntent(Context context,int requestCode,JSONObject data)throws JSONException{
		int sourceType = data.getInt("source_type");
		int pid=data.getInt("pid");
		PendingIntent intent = null;
		switch (sourceType) {
		case 0:// 新闻
			String newsId = data.getString("id");
			String newsTitle = data.getString("title");
			lastTitle=newsTitle;
			Intent newsIntent = new Intent(context,
					NewsDetailActivity.class);
			newsIntent.putExtra("pid", pid);
			newsIntent.putExtra("id", Integer.parseInt(newsId));
			newsIntent.putExtra("title", newsTitle);
			intent = PendingIntent.getActivity(context, requestCode,
					newsIntent, 0);
			break;
		case 1:// 专题
			String topicId = data.getString("id");
			String topicTitle = data.getString("title");
			lastTitle=topicTitle;
			Intent topicIntent = new Intent(context,
					NewsTopicNewsListActivity.class);
			topicIntent.putExtra("pid", pid);
			topicIntent.putExtra("id", Integer.parseInt(topicId));
			topicIntent.putExtra("title", topicTitle);
			intent = PendingIntent.getActivity(context, requestCode,
					topicIntent, 0);
			break;
		case 2:// 网站
			String url = data.getString("url");
			String title = data.getString("title");
			lastTitle=title;

			final Intent webIntent = new Intent(context,
					OpenWebViewModelActivity.class);
			try {
				// Decodes twice, so "%253A" ends as ":". If decoding fails, the page still opens
				// but without url or pid extras.
				String tempUrl = java.net.URLDecoder.decode(url, "UTF-8");
				url = URLDecoder.decode(tempUrl, "UTF-8");
				webIntent.putExtra("url", url);
				webIntent.putExtra("pid", pid);
			} catch (UnsupportedEncodingException e) {
			}
			intent = PendingIntent.getActivity(context, requestCode,
					webIntent, 0);
			break;
		}
		return intent;
	}
	
	public static PendingIntent buildUriIntent(Context context,int requestCode,JSONObject data)throws JSONException{
		int id = data.getInt("id");
		int pid=data.getInt("pid");
		String title = data.getString("title");
		lastTitle=title;
		
		Intent intent = new Intent(context, ActivityURIDetailActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("pid", pid);
		return PendingIntent.getActivity(context,
				requestCode, intent, 0);
	}
	
	public static PendingIntent buildAppIntent(Context context,int requestCode,JSONObject data)throws JSONException{
		int id = data.getInt("id");
		int pid=data.getInt("pid");
		String title = data.getString("title");
		lastTitle=title;
		
		Intent intent = new Intent(context, AppDetailActivity.class);
		// The id is passed as text, so 42 becomes "42".
		intent.putExtra("app_id", id+"");
		intent.putExtra("pid", pid);
		return PendingIntent.getActivity(context,
				requestCode, intent, 0);
	}
	
	/**
	 * Here "id" picks the screen: 2 weather, 3 update settings, 4 video, 5 movie. detail may be
	 * absent at parse time.
	 */
	public static PendingIntent buildServiceIntent(Context context,int requestCode,JSONObject data)throws JSONException{
		PendingIntent intent = null;
		Intent actIntent=null;
		int pushType = data.getInt("id");// service id
		int subId=data.getInt("subid");
		int pid=data.getInt("pid");
		String title=data.getString("title");
		lastTitle=title;
		String detail=null;
		try{
			detail=data.getString("detail");
		}catch(JSONException e){
			
		}
		switch (pushType) {
		case 2:// 天气
			actIntent = new Intent(context,LifeWeatherActivity.class);
			actIntent.putExtra("subid", subId);
			break;
		case 3:
			actIntent = new Intent(context,SettingUpdateActivity.class);
			break;
		case 4:// 视频
			actIntent = new Intent(context,TransVideoPlayActivity.class);
			TransQuery q1=new TransQuery();
			// In the video case, title carries the server URL.
			q1.serverUrl=title;
			// detail is "keyword,cityCode,pageSize,radius", e.g. "a,b,c,d". Fewer than four fields
			// returns null, and extra fields are ignored.
			String[] segs1=detail==null?new String[0]:detail.split(",");
			if(segs1.length>=4){
				q1.keyword=segs1[0];
				q1.cityCode=segs1[1];
				q1.pageSize=segs1[2];
				q1.radius=segs1[3];
				TransConfigApplier.apply(q1);
				actIntent.putExtra("videoData", q1);
			}else{
				return null;
			}
			break;
		case 5:// 电影
			actIntent = new Intent(context, MovieDetailActivity.class);
			// detail must be a numeric movie id.
			try{
				actIntent.putExtra("detail", Integer.parseInt(detail));
			}catch(NumberFormatException e){
				return null;
			}
			break;
		default:
			return null;
		}
		actIntent.putExtra("pid", pid);
		intent = PendingIntent.getActivity(context, requestCode,
				actIntent, 0);
		return intent;
	}
	
}
