/*
 * Calls a city portal's JSON endpoints for government department lists and government-site
 * categories, and turns each reply into lists of string maps. All three fetch methods post through
 * NetUtils.postRequest, parse the body with org.json, and read the data array only when a status
 * field equals 1; otherwise they return null. getGovTypes passes creation timestamps through
 * formatTime, and callers reach the shared object through getInstance.
 */
package com.zalvafen.smartcity.api;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zalvafen.smartcity.bean.news.NewsPage;

public class GovDataApi {
	
	private static GovDataApi instance = null;
	private static NetUtils client = null;
	public static GovDataApi getInstance(){
		if(instance==null){
			instance = new GovDataApi();
			client = new NetUtils();
		}
		return instance;
	}
	
	/**
	 * Turns a seconds-since-epoch string into text in the given SimpleDateFormat pattern. For
	 * example, "1500000000" becomes 1500000000000 ms, which is above the cutoff and gets
	 * formatted. Values below the cutoff, non-numeric input and any exception during parsing or
	 * formatting all yield the fixed placeholder string.
	 */
	private String formatTime(String time,String fmt){
		
		if(time=="0"|| time==""){
			return "\u672a\u77e5";
		}
		
		String str_time= "\u672a\u77e5";
		
		try{
			Long itime = Long.parseLong(time);
			// The input is in seconds while Date expects milliseconds, hence the factor of 1000
			// here and on the cutoff.
			itime = itime * 1000;
			if(itime<910397440L*1000L){
				str_time=  "\u672a\u77e5";		
			}else{
				SimpleDateFormat formatter=new SimpleDateFormat(fmt); 				
				str_time = formatter.format(new Date(itime));
			}
		}catch(Exception e){
			
		}
		
		return str_time;
	}
	
	/**
	 * 获取部门列表
	 * @param url 数据请求地址
	 * @throws JSONException
	 */
	
	public NewsPage getDepartments(String url) throws JSONException{
		NewsPage newsPage = null;
		String strResult = NetUtils.postRequest(url, "");

		JSONObject jsonObjs = new JSONObject(strResult);
		
		int retcode = jsonObjs.getInt("retcode");
		
		List listDepartments = null;
		
		// Each data element must carry dept_name, dept_cat_id, dept_guide_id and dept_file_id, or
		// get throws JSONException; an empty array yields a NewsPage with an empty list.
		if(retcode == 1){
			JSONArray jsonArray = jsonObjs.getJSONArray("data");
			
			listDepartments = new ArrayList();		
			
			for(int i=0;i<jsonArray.length();i++){
				JSONObject jsonObjDepartments = (JSONObject)jsonArray.get(i);
				Map mapDepartments = new HashMap();
				
				mapDepartments.put("name", jsonObjDepartments.get("dept_name").toString());
				mapDepartments.put("cat_id", jsonObjDepartments.get("dept_cat_id").toString());
				mapDepartments.put("guide_id", jsonObjDepartments.get("dept_guide_id").toString());
				mapDepartments.put("file_id", jsonObjDepartments.get("dept_file_id").toString());
				
				listDepartments.add(mapDepartments);		
			
			}
			
			newsPage = new NewsPage(retcode,listDepartments);
			return newsPage;

		}
		
		return null;
	}
	
	/**
	 * Posts city name, page length, category name, last id and type to the department-list
	 * endpoint. Unlike getDepartments, it reads a retval field and returns the bare list, which is
	 * null when retval is not 1.
	 */
	public List getDepartmentList(String cityName,String govTypeId,int length,int lastid,int type) throws JSONException{		
		String strUrl = "http://www.cityportal.example/open/client_gov_department_list";
		String strParam = "cityname="+cityName+"&length="+length+"&gov_typename="+govTypeId+"&lastid="+lastid+"&type="+type;
		String strResult = NetUtils.postRequest(strUrl, strParam);
		
		JSONObject jsonObjs = new JSONObject(strResult);
		int retval = jsonObjs.getInt("retval");
		
		List listGovDepartments = null;
		
		if(retval==1){
			JSONArray jsonArray = jsonObjs.getJSONArray("data");
			
			listGovDepartments = new ArrayList();		
			
			for(int i=0;i<jsonArray.length();i++){
				JSONObject jsonObjDepartments = (JSONObject)jsonArray.get(i);
				Map mapDepartment = new HashMap();

				// Server fields are renamed here: department_name becomes title and department_url
				// becomes url, matching the id/title keys that getGovTypes produces.
				mapDepartment.put("id", jsonObjDepartments.get("id").toString());
				mapDepartment.put("title", jsonObjDepartments.get("department_name").toString());
				mapDepartment.put("url", jsonObjDepartments.get("department_url").toString());
				
				listGovDepartments.add(mapDepartment);
			}
		}
		
		return listGovDepartments;
	}
	
	/**
	 * 获取政府网的分类列表
	 */
	public List getGovTypes() throws JSONException{		
		String strUrl = "http://www.cityportal.example/open/client_gov_type_list";
		String strParam = "";
		String strResult = NetUtils.postRequest(strUrl, strParam);
		
		JSONObject jsonObjs = new JSONObject(strResult);
		int retval = jsonObjs.getInt("retval");
		
		List listGovTypes = null;
		
		if(retval==1){
			JSONArray jsonArray = jsonObjs.getJSONArray("data");
			
			listGovTypes = new ArrayList();		
			
			for(int i=0;i<jsonArray.length();i++){
				JSONObject jsonobjTypes = (JSONObject)jsonArray.get(i);
				Map mapUserInfo = new HashMap();

				mapUserInfo.put("id", jsonobjTypes.get("id").toString());
				mapUserInfo.put("title", jsonobjTypes.get("type_name").toString());
				mapUserInfo.put("time", formatTime(jsonobjTypes.get("created").toString(),"yyyy-MM-dd HH:mm"));
		
				listGovTypes.add(mapUserInfo);		
			}
		}
		
		return listGovTypes;
	}
	
	

}
