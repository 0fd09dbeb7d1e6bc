/*
 * Fetches activity data from the portal service by HTTP GET and turns the JSON replies into
 * ActivityListDataStruct objects. Callers get the shared instance through getInstance, then ask
 * for one activity by id or for a batch of activities filtered by city, user, type, last id and
 * length. Both methods accept a reply only when its retval is 1 and otherwise return null. A
 * missing required key raises JSONException to the caller, while the optional login flag defaults
 * to 0.
 */
package com.zalvafen.smartcity.api;

import com.zalvafen.smartcity.bean.activity.ActivityListDataStruct;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityApi {
	private static ActivityApi instance=null;
	private static NetUtils httpUtil=null;

	/**
	 * Creates the single instance lazily on the first call and returns that same object on later
	 * calls; the helper field is set in the same step.
	 */
	public static ActivityApi getInstance() {
		if(instance==null) {
			instance=new ActivityApi();
			httpUtil=new NetUtils();
		}
		return instance;
	}
	
	/**
	 * Returns null when the response is empty or null or retval is not 1; the id arrives as a
	 * string and is parsed, so a non-numeric id throws NumberFormatException to the caller.
	 */
	public ActivityListDataStruct getActivityDetail(int activity_id) throws JSONException{
		JSONObject json_obj=null;
		ActivityListDataStruct activity=null;
		
		String url="http://www.smartcity-portal.example/open/activity_detail";
		String param="id="+activity_id;
		String strResult=NetUtils.get(url, param);
		if(!"".equals(strResult)&&strResult!=null) {
			json_obj=new JSONObject(strResult);
			int retval=json_obj.getInt("retval");
			if(retval==1) {	
				json_obj=json_obj.getJSONObject("data");
				
				int id=Integer.parseInt(json_obj.getString("id"));
				String title=json_obj.getString("title");
				String type=json_obj.getString("type");
				String start_time=json_obj.getString("start_time");
				String end_time=json_obj.getString("end_time");
				String location=json_obj.getString("location");
				String thumb_image=json_obj.getString("thumb_image");
				String detail_image=json_obj.getString("detail_image");
				String detail=json_obj.getString("detail");
				int activity_type=json_obj.getInt("activity_type");
				String activity_url=json_obj.getString("activity_url");
				String host_by=json_obj.getString("host_by");
				int status=json_obj.getInt("status");
				int login=0;
				// login is optional: if the key is absent or not an int, getInt throws and login
				// stays 0.
				try {
					login=json_obj.getInt("login");
				} catch (Exception e) {
				}
				activity = new ActivityListDataStruct(id, activity_type, status, login, title, type, 
						thumb_image, detail_image, start_time, end_time, location, detail, activity_url, host_by);
			}
		}
		return activity;
	}
	
	/**
	 * Only the city name is URL-encoded; e.g. uid 5, city "A B", type 1, lastid 0 and length 10
	 * give uid=5&cityname=A+B&type=1&lastid=0&length=10.
	 */
	public List getActivityList(String _cityname,int _uid,int _type,int _lastid,int _length) throws JSONException {
		String city=_cityname;
		int uid=_uid;
		int type=_type;
		int lastid=_lastid;
		int length=_length;
		
		JSONObject json_obj=null;
		JSONArray obj_array=null;
		List list=new ArrayList(); 
		
		String url="http://www.smartcity-portal.example/open/client_activity_list";
		String param="uid="+uid+"&cityname="+URLEncoder.encode(city)+"&type="+type+"&lastid="+lastid+"&length="+length;
		String strResult=NetUtils.get(url, param);
		if(!"".equals(strResult)&&strResult!=null) {
			json_obj=new JSONObject(strResult);
			int retval=json_obj.getInt("retval");
			// Reset to null so that any retval other than 1 returns null, while retval 1 returns a
			// fresh list that is empty when the data array is empty.
			list=null;
			if(retval==1) {
				obj_array=json_obj.getJSONArray("data");
				list=new ArrayList();
				if(obj_array!=null) {
					for(int i=0;i<obj_array.length();i++) {
						json_obj=(JSONObject)obj_array.get(i);
						
						int id=Integer.parseInt(json_obj.getString("id"));
						// Unlike the detail call, activity_type is read here as a string and
						// parsed, so a non-numeric value throws NumberFormatException.
						int activity_type=Integer.parseInt(json_obj.getString("activity_type")); 
						String title=json_obj.getString("title");
						String type1=json_obj.getString("type");
						String start_time=json_obj.getString("start_time");
						String end_time=json_obj.getString("end_time");
						String location=json_obj.getString("location");
						String thumb_image=json_obj.getString("thumb_image");
						String detail_image=json_obj.getString("detail_image");
						String detail=json_obj.getString("detail");
						String activity_url=json_obj.getString("activity_url");
						String host_by=json_obj.getString("host_by");
						int status=json_obj.getInt("status");
						int login=0;
						try {
							login=json_obj.getInt("login");
						} catch (Exception e) {
						}
						ActivityListDataStruct activity = new ActivityListDataStruct(id, activity_type, status, login, title, type1, 
								thumb_image, detail_image, start_time, end_time, location, detail, activity_url, host_by);
						list.add(activity);
					}
				}
			}
		} else {
			list=null;
		}
		return list;
	}
}
